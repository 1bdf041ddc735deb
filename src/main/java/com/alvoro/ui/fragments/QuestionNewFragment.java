/*
 * Lets the user write a question, attach images from a shared list, upload the local images to
 * Qiniu storage and then post the question. When the view is created, the code wires the publish
 * button, binds a three-column grid to the activity-scoped UploadImgsVM list, and fetches the
 * upload token and server url into qiniuBean in the background. On publish, a first background
 * task uploads each local image that has no url yet and writes the resulting url back into its
 * ImgBean. If that task succeeds, newQuestion sends the text and the comma-joined urls, finishes
 * the activity and posts a sticky QuestionNewEvent.
 */
package com.alvoro.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alvoro.R;
import com.alvoro.bean.ImgBean;
import com.alvoro.bean.QiniuUploadInfoBean;
import com.alvoro.databinding.FragmentNewQuestionBinding;
import com.alvoro.details.model.event.QuestionNewEvent;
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

public class QuestionNewFragment extends BaseFragment {
    public static QuestionNewFragment get(Context context){
        return new QuestionNewFragment();
    }

    FragmentNewQuestionBinding binding;

    UploadImgsVM vm;

    public UploadImgsAdapter adapter;

    /**
     * Created with the fragment and reused by every publish attempt for the blocking uploads in
     * call().
     */
    UploadManager uploadManager = ServerApi.newUploadManager();
    /**
     * Stays null until the token fetch started in onCreateContentView succeeds; publish reads its
     * uploadToken and serverUrl.
     */
    QiniuUploadInfoBean qiniuBean;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_question, container, false);
        binding.publish.setOnClickListener(publish);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        binding.imagelist.setLayoutManager(manager);
        // Scoped to the activity, so the image list outlives this view and is the same list seen
        // by anything else that gets UploadImgsVM from that activity.
        vm = ViewModelProviders.of(getActivity())
                .get(UploadImgsVM.class);
        adapter = new UploadImgsAdapter(getActivity(), vm.imgBeans);
        // Appends an empty ImgBean after the adapter is built on the same list, when the list is
        // empty, so a recreated view keeps the earlier entries and one blank slot.
        if (vm.imgBeans.isEmpty()) {
            vm.imgBeans.add(new ImgBean());
        }
        binding.imagelist.setAdapter(adapter);
        // Runs each time the view is created; on failure qiniuBean keeps its previous value and a
        // toast shows the reason.
        new ApiRunnable<ObjectParser<QiniuUploadInfoBean>>(getContext()) {

            @Override
            protected boolean onStart() {
                return checkNetworkAvaible(true);
            }

            @Override
            public void onComplete(ObjectParser<QiniuUploadInfoBean> result) {
                if (result != null && result.isSuccess()) {
                    qiniuBean = result.getData();
                }else{
                    // getParam(0) is the context given to the constructor; the generic
                    // load_error_tip is replaced by the server's message when one is present.
                    String tip = ((Context) getParam(0)).getString(R.string.load_error_tip);
                    if(result != null && !StringUtil.isEmpty(result.getMsg())){
                        tip = result.getMsg();
                    }
                    AppToast.show((Context) getParam(0), tip);
                }
            }

            @Override
            public ObjectParser<QiniuUploadInfoBean> call() {
                return ServerApi.getQiniuUploadInfo(QuestionNewFragment.this.getContext());
            }
        }.start();


        return binding.getRoot();
    }

    public void loadData(String query) {

    }

    private View.OnClickListener publish = view -> {
        // Read once here, so the posted text is this snapshot even if the field is edited while
        // images upload.
        String content = binding.question.getText().toString();
        if (TextUtils.isEmpty(content)) {
            AppToast.show(getContext(),"发布问题内容为空");
            return;
        }
        // Only the first slot is checked, and it exists because onCreateContentView adds a blank
        // one to an empty list; a local path there with no token or manager stops publish with a
        // toast.
        if ((qiniuBean == null || uploadManager == null) && !TextUtils.isEmpty(vm.imgBeans.get(0).path)) {
            AppToast.show(getContext(),"上传图片失败");
            return;
        }
        new ApiRunnable<ResponseInfo>(getContext()){
            @Override
            protected boolean onStart() {
                boolean result = checkNetworkAvaible(true);
                if(result){
                    showWaittingDialog();
                }
                return result;
            }

            @Override
            public void onComplete(ResponseInfo result) {
                dismissWaittingDialog();
                // result stays null when no image needed uploading, because every bean had no path
                // or already had a url, so null counts as success just like an OK response.
                if(result == null || result.isOK()){
                    String url = "";
                    // Joins every non-empty url with commas, e.g. beans with urls "a", none and
                    // "b" give "a,b"; no urls give an empty string.
                    for(ImgBean imgBean : vm.imgBeans){
                        if(TextUtils.isEmpty(imgBean.url)) continue;
                        if(!TextUtils.isEmpty(url)){
                            url += ",";
                        }
                        url += imgBean.url;
                    }
                    newQuestion(content,url);
                }else{
                    AppToast.show((Context) getParam(0), "上传图片失败", Toast.LENGTH_LONG);
                }
            }

            @Override
            public ResponseInfo call() {
                ResponseInfo result = null;

                // Uploads only local images that have no remote url yet; stops at the first failure
                for(ImgBean imgBean:vm.imgBeans){
                    // Beans that already have a url were uploaded by an earlier attempt, so a
                    // retry after a partial failure uploads only the rest.
                    if(TextUtils.isEmpty(imgBean.path) || !TextUtils.isEmpty(imgBean.url)){
                        continue;
                    }
                    // The key is the current millis followed directly by the bean's hash code,
                    // e.g. 1000 and 42 give "100042.jpg".
                    String key = String.format(Locale.ENGLISH,"%d%d.jpg",
                            System.currentTimeMillis(), imgBean.hashCode());
                    // Blocking upload; it runs on the ApiRunnable's background thread, one image
                    // at a time in list order.
                    result = uploadManager.syncPut(imgBean.path, key, qiniuBean.uploadToken,null);
                    if(!result.isOK()){
                        return result;
                    }
                    // Written into the shared bean only after an OK response, so onComplete joins
                    // exactly the uploaded urls.
                    imgBean.url = qiniuBean.serverUrl + key;
                }

                return result;
            }
        }.start();
    };

    private void newQuestion(String content, String urls){
        // content and urls travel as constructor params 1 and 2 and are read back with getParam in
        // call().
        new ApiRunnable<BaseTextResponse>(getContext(),content,urls) {

            @Override
            protected boolean onStart() {
                boolean result = checkNetworkAvaible(true);
                if(result){
                    showWaittingDialog();
                }
                return result;
            }

            @Override
            public void onComplete(BaseTextResponse result) {
                dismissWaittingDialog();
                if (result != null && result.isSuccess()) {
                    AppToast.show((Context) getParam(0),"发布新问题成功", Gravity.BOTTOM, Toast.LENGTH_LONG);
                    getActivity().finish();
                    QuestionNewEvent event = new QuestionNewEvent();
                    // Sticky, so a subscriber that registers after this activity closes still
                    // receives the event.
                    EventBus.getDefault().postSticky(event);
                }else{
                    String tip = ((Context) getParam(0)).getString(R.string.load_error_tip);
                    if(result != null && !StringUtil.isEmpty(result.getMsg())){
                        tip = result.getMsg();
                    }
                    AppToast.show((Context) getParam(0), tip);
                }
            }

            @Override
            public BaseTextResponse call() {
                return ServerApi.addQuestion(QuestionNewFragment.this.getContext(), (String) getParam(1), (String) getParam(2));
            }
        }.start();
    }

    private Integer mDistance;
    private View mTitleBar;
    private AppBarLayout.OnOffsetChangedListener mOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
            mTitleBar.setTranslationY(-offset);
            if (mDistance != null) {
                // Alpha grows with the scroll distance and is capped at 1, e.g. offset -50 with
                // mDistance 100 gives 0.5; with no mDistance only the translation applies.
                mTitleBar.setAlpha(Math.min(1, 1.0F * Math.abs(offset) / mDistance));
            }
        }
    };

}
