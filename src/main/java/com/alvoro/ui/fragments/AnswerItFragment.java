/*
 * Lets the user write an answer to one question, attach images, upload them, and post the reply.
 * The QuestionBean arrives in the arguments. onCreateContentView fills the question card, binds
 * the image grid to a view model shared with the activity, and fetches upload credentials into
 * qiniuBean in the background. Publish uploads each local image that has no url yet, joins the
 * resulting urls with commas, and passes them to answerIt. On a successful reply, answerIt
 * finishes the activity and posts a sticky AnswerItEvent.
 */
package com.alvoro.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alvoro.R;
import com.alvoro.bean.ImgBean;
import com.alvoro.bean.QiniuUploadInfoBean;
import com.alvoro.bean.QuestionBean;
import com.alvoro.databinding.FragmentMyAnswerBinding;
import com.alvoro.details.model.event.AnswerItEvent;
import com.alvoro.http.BaseTextResponse;
import com.alvoro.http.ObjectParser;
import com.alvoro.http.ServerApi;
import com.alvoro.ui.ViewModel.UploadImgsVM;
import com.alvoro.ui.adapters.UploadImgsAdapter;
import com.alvoro.ui.base.fragments.BaseFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.library.threads.ApiRunnable;
import com.library.utils.AppToast;
import com.library.utils.StringUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadManager;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class AnswerItFragment extends BaseFragment {
    private static final String EXTRA_QUESTION = "EXTRA_QUESTION";

    private View mTitleBar;

    private Integer mDistance;

    FragmentMyAnswerBinding binding;
    UploadManager uploadManager = ServerApi.newUploadManager();
    public UploadImgsAdapter adapter;
    UploadImgsVM vm;
    /**
     * Filled asynchronously when the view is created; until then it is null and publish can upload
     * only when the first image slot is empty.
     */
    QiniuUploadInfoBean qiniuBean;

    /**
     * Read from the arguments in onCreateContentView and used later by answerIt for the question
     * id.
     */
    QuestionBean bean;

    /**
     * A null question only shows a toast and returns a fragment without arguments, so
     * onCreateContentView then shows only the empty layout.
     */
    public static AnswerItFragment get(Context context, QuestionBean bean){
        AnswerItFragment fragment = new AnswerItFragment();
        if(bean == null){
            AppToast.show(context, R.string.invalid_data);
        }else{
            Bundle args = new Bundle();
            args.putSerializable(EXTRA_QUESTION, bean);
            fragment.setArguments(args);
        }
        return fragment;
    }
    
    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_answer,container,false);
        if (getArguments() == null) {
            return binding.getRoot();
        }
        bean = (QuestionBean) getArguments().getSerializable(EXTRA_QUESTION);
        // Shows the question's total count through a format string, then the title.
        binding.questionCard.articleSum.setText(getString(R.string.search_result_num_prefix1, bean.getTotal()));
        binding.questionCard.questionTitle.setText(bean.getTitle());

        binding.publish.setOnClickListener(publish);

        GridLayoutManager grid = new GridLayoutManager(getContext(),3);
        binding.imagelist.setLayoutManager(grid);
        // The view model is scoped to the activity, so the picked images are shared with the
        // activity and outlive this fragment's view.
        vm = ViewModelProviders.of(getActivity()).get(UploadImgsVM.class);
        adapter = new UploadImgsAdapter(getActivity(), vm.imgBeans);
        // Appends an empty ImgBean, presumably the grid's add-image slot, when the list is empty;
        // it has no path, so the upload loop skips it.
        if (vm.imgBeans.isEmpty()) {
            vm.imgBeans.add(new ImgBean());
        }
        binding.imagelist.setAdapter(adapter);

        // Fetches the upload token and server url in the background; on failure it shows the
        // server message if there is one, else a generic load error.
        new ApiRunnable<ObjectParser<QiniuUploadInfoBean>>(getContext()){
            @Override
            protected boolean onStart() {
                return checkNetworkAvaible(true);
            }

            @Override
            public ObjectParser<QiniuUploadInfoBean> call() {
                return ServerApi.getQiniuUploadInfo(getContext());
            }

            @Override
            public void onComplete(ObjectParser<QiniuUploadInfoBean> parser) {
                if (parser != null && parser.isSuccess()) {
                    qiniuBean =  parser.getData();
                } else {
                    String tip = ((Context) getParam(0)).getString(R.string.load_error_tip);
                    if (parser!=null && !StringUtil.isEmpty(parser.getMsg())) {
                        tip = parser.getMsg();
                    }

                    AppToast.show((Context)getParam(0), tip);
                }
            }
        }.start();
        return binding.getRoot();
    }
    
    public void loadData(String wikiId) {

    }

    /**
     * Empty answer text stops here with a toast, before any upload or network check.
     */
    View.OnClickListener publish = v -> {
        String s = binding.question.getText().toString();
        if(TextUtils.isEmpty(s)){
            AppToast.show(getContext(),"回答内容为空");
            return;
        }
        // Proceeds when the upload credentials have arrived, or when the first image slot has no
        // local path; otherwise it shows an upload-failed toast.
        if ((qiniuBean!=null && uploadManager != null) || TextUtils.isEmpty(vm.imgBeans.get(0).path)) {
            new ApiRunnable<ResponseInfo>(getContext()){

                @Override
                protected boolean onStart() {
                    boolean bool = checkNetworkAvaible(true);
                    if (bool) {
                        showWaittingDialog();
                    }
                    return bool;
                }

                @Override
                public ResponseInfo call() {
                    ResponseInfo ret = null;
                    ImgBean bean;
                    // Uploads run one by one on the worker thread; a slot with no path, or one
                    // already uploaded, is skipped, so a retry re-sends only failed images.
                    for(int i=0;i < vm.imgBeans.size();i++){
                        bean = vm.imgBeans.get(i);
                        if(TextUtils.isEmpty(bean.path) || (!TextUtils.isEmpty(bean.url))){
                            continue;
                        }
                        // The key joins the current millis and the bean's hash code; for example,
                        // millis 123 and hash 45 give "12345.jpg", and a negative hash gives
                        // "123-45.jpg".
                        String key = String.format(Locale.ENGLISH, "%d%d.jpg", System.currentTimeMillis(), bean.hashCode());

                        // syncPut blocks until this upload finishes; a success stores the server
                        // url plus key on the bean.
                        ret = uploadManager.syncPut(bean.path, key, qiniuBean.uploadToken,null);
                        if(ret.isOK()){
                            bean.url = qiniuBean.serverUrl+key;
                        }else{
                            // Stops at the first failed upload, so ret holds that failed response;
                            // ret stays null when no image needed uploading.
                            break;
                        }
                    }

                    return ret;
                }

                @Override
                public void onComplete(ResponseInfo ret) {
                    dismissWaittingDialog();
                    // A null result means nothing was uploaded, so the answer is still posted;
                    // only a failed response stops it.
                    if(ret != null && !ret.isOK()){
                        AppToast.show((Context) getParam(0), "上传图片失败", 1);
                        return;
                    }
                    // Joins every non-empty url with commas; urls "a" and "b" give "a,b", and no
                    // images give "".
                    String images = "";
                    for(ImgBean iBean :vm.imgBeans){
                        if(TextUtils.isEmpty(iBean.url)){
                            continue;
                        }
                        if(!TextUtils.isEmpty(images)){
                            images += ",";
                        }
                        images += iBean.url;
                    }
                    answerIt(s,images);

                }

            }.start();
        } else {
            AppToast.show(getContext(), "上传图片失败");
        }
    };

    private void answerIt(String content,String urls) {
        // Params are the context, question id and content, read back as getParam(0), getParam(1)
        // and getParam(2).
        new ApiRunnable<BaseTextResponse>(getContext(),bean.getId(),content,urls) {

            @Override
            protected boolean onStart() {
                boolean bool = checkNetworkAvaible(true);
                if (bool) {
                    showWaittingDialog();
                }
                return bool;
            }

            @Override
            public BaseTextResponse call() {

                return ServerApi.replyOneQuestion(getContext(), (String)getParam(1),(String)getParam(2),urls);
            }


            @Override
            public void onComplete(BaseTextResponse baceParser) {
                dismissWaittingDialog();
                if (baceParser != null && baceParser.isSuccess()) {


                    AppToast.show((Context)getParam(0), "回答问题成功", 80, 1L);

                    // The activity finishes first; the event is posted sticky so a subscriber that
                    // registers later still receives it.
                    getActivity().finish();

                    AnswerItEvent event = new AnswerItEvent();
                    event.type = 1;
                    // The question id is carried as the channel code, and type 1 marks the event
                    // as an answer.
                    event.setChannelCode(bean.getId());
                    EventBus.getDefault().postSticky(event);
                } else {

                    // Falls back to a generic load error tip unless the server sent a message.
                    String tip = ((Context) getParam(0)).getString(R.string.load_error_tip);
                    if (baceParser!=null && !StringUtil.isEmpty(baceParser.getMsg())) {
                        tip = baceParser.getMsg();
                    }

                    AppToast.show((Context)getParam(0), tip);


                }
            }
        }.start();
    }


    /**
     * Moves the title bar along with the app bar's offset and fades it in over mDistance pixels;
     * with an offset of -50 and a distance of 100, the alpha becomes 0.5.
     */
    private AppBarLayout.OnOffsetChangedListener mOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            mTitleBar.setTranslationY(-verticalOffset);
            if (mDistance != null) {
                // The alpha is capped at 1 once the offset passes mDistance, and stays unchanged
                // while mDistance is null.
                mTitleBar.setAlpha(Math.min(1, Math.abs(verticalOffset) * 1f / mDistance));
            }
        }
    };

}
