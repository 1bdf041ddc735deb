/*
 * Lets the user fill up to three picture slots on an inflated layout with a camera or gallery
 * image that is cropped before display. A pick button opens a chooser dialog given that button's
 * id. Camera or gallery returns under request code 3, which starts a crop screen under code 4, and
 * the cropped file is shown in the matching slot. The host activity must call attachTo before any
 * slot is touched and forward onActivityResult, onBackPressed and onDestroy. Pictures go to a
 * temporary folder that onDestroy empties, and slot changes are reported through OnSelectChanged.
 */
package com.alvoro.ui.uicontroller;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvoro.BR;
import com.alvoro.R;
import com.alvoro.configs.AppConfig;
import com.alvoro.ui.DialogFactory;
import com.alvoro.ui.base.activits.BaseActivity;
import com.alvoro.ui.base.dialogs.ButtomSlideOptionDialog;
import com.alvoro.ui.interfaces.databinding.ISelectPic;
import com.library.utils.AppToast;
import com.library.utils.FileUtil;
import com.library.utils.SystemUtil;

import java.io.File;

public class SelectPicController implements ISelectPic {

    private BaseActivity mActivity;
    private ViewDataBinding mBinding;
    private File mPicFolder;

    private OnSelectChanged mOnSelectChanged;

    /**
     * Camera capture asks for both permissions; the gallery path asks only for the one at index 1.
     */
    private String[] REQUEST_PERMISSION = {Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private String mOutFile;
    private ButtomSlideOptionDialog mSelectedDialog;
    public SelectPicController(BaseActivity activity){
        this.mActivity = activity;
        // mkdir creates only the last folder level, so the temporary directory from AppConfig has
        // to exist already.
        mPicFolder = new File(AppConfig.getTmpPicDir(activity),"platformcertification");
        if(!mPicFolder.exists()){
            mPicFolder.mkdir();
        }
    }

    @Override
    public void selectPicBtnClick(View v) {
        // The pick button's id goes to the dialog; onActivityResult reads it back through
        // getParams(0) to choose the slot to fill.
        mSelectedDialog = DialogFactory.selectPicDialog(v.getContext(),v.getId(),onCameraClick, onGalleryClick);
    }

    @Override
    public void delPicBtnClick(View v) {
        // Each delete button clears and hides its own image and then itself; an unknown id changes
        // nothing, but the listener below still fires.
        switch (v.getId()){
            case R.id.del_pic_btn_first:{
                ImageView view = mBinding.getRoot().findViewById(R.id.pic_first);
                view.setImageURI(null);
                view.setVisibility(View.GONE);
                v.setVisibility(View.GONE);
            }
            break;
            case R.id.del_pic_btn_second:{
                ImageView view = mBinding.getRoot().findViewById(R.id.pic_second);
                view.setImageURI(null);
                view.setVisibility(View.GONE);
                v.setVisibility(View.GONE);
            }
            break;
            case R.id.del_pic_btn_third:{
                ImageView view = mBinding.getRoot().findViewById(R.id.pic_third);
                view.setImageURI(null);
                view.setVisibility(View.GONE);
                v.setVisibility(View.GONE);
            }
            break;
            default:{

            }

        }
        if(mOnSelectChanged!=null){
            mOnSelectChanged.onSelectChanged();
        }
    }

    private View.OnClickListener onCameraClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mActivity.checkPermission(REQUEST_PERMISSION)){
                // Request code 3 is shared with the gallery path, so onActivityResult handles both
                // results the same way.
                SystemUtil.openCameraCapture(mActivity,3,null);
            }
        }
    };

    private View.OnClickListener onGalleryClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mActivity.checkPermission(new String[]{REQUEST_PERMISSION[1]})){
                SystemUtil.openSystemGalleryForResult(mActivity,3);
            }
        }
    };

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(3 == requestCode){
            if (resultCode == Activity.RESULT_OK) {
                // Names the output after the current millisecond time, e.g. 1234.jpg at time 1234;
                // mOutFile keeps it as the fallback if the crop step yields no path.
                mOutFile = String.format("%d.jpg",System.currentTimeMillis());
                // Builds the crop intent for the captured or picked image with a 380 by 380 output
                // and the app's file provider authority; a null intent ends in the failure toast.
                Intent intent = SystemUtil.
                        handleAnGetCameraCaptureAndCropIntent(mActivity,data,
                                new File(mPicFolder,mOutFile).getAbsolutePath(),
                                false,
                                mActivity.getString(R.string.file_provider),
                                new int[]{380,380},null);
                if(intent!=null){
                    mActivity.startActivityForResult(intent,4);
                }else{
                    AppToast.show(mActivity,R.string.operate_fail);
                }
            }

        }else if(4 == requestCode){
            if (resultCode == Activity.RESULT_OK) {
                // slot stays 0 when no dialog was ever shown, which matches no case in fillPicSlot
                // and so ends in the failure toast.
                int slot = 0;
                if(mSelectedDialog !=null){
                    slot = (int) mSelectedDialog.getParams(0);
                }
                String file = SystemUtil.handleCropIntent(mActivity,data,
                        new File(mPicFolder,String.format("%d.jpg",System.currentTimeMillis())).getAbsolutePath(),
                        mActivity.getString(R.string.file_provider));
                // An empty crop result falls back to the file named in mOutFile during the
                // request-code-3 step.
                if(!fillPicSlot(slot,TextUtils.isEmpty(file)?new File(mPicFolder,mOutFile).getAbsolutePath():file)){
                    AppToast.show(mActivity,R.string.operate_fail);
                }
            }
        }
    }

    /**
     * Returns false for an empty path or a slot id that is not one of the three pick buttons, and
     * true once the image and its delete button are visible; the listener fires in every case.
     */
    private boolean fillPicSlot(int slotId,String file){
        boolean result = true;
        if(TextUtils.isEmpty(file)){
            result = false;
        }else{
            switch (slotId){
                case R.id.pick_pic_btn_first:{
                    ImageView view = mBinding.getRoot().findViewById(R.id.pic_first);
                    view.setImageURI(Uri.parse(file));
                    view.setVisibility(View.VISIBLE);
                    mBinding.getRoot().findViewById(R.id.del_pic_btn_first).setVisibility(View.VISIBLE);
                }
                break;
                case R.id.pick_pic_btn_second:{
                    ImageView view = mBinding.getRoot().findViewById(R.id.pic_second);
                    view.setImageURI(Uri.parse(file));
                    view.setVisibility(View.VISIBLE);
                    mBinding.getRoot().findViewById(R.id.del_pic_btn_second).setVisibility(View.VISIBLE);
                }
                break;
                case R.id.pick_pic_btn_third:{
                    ImageView view = mBinding.getRoot().findViewById(R.id.pic_third);
                    view.setImageURI(Uri.parse(file));
                    view.setVisibility(View.VISIBLE);
                    mBinding.getRoot().findViewById(R.id.del_pic_btn_third).setVisibility(View.VISIBLE);
                }
                break;
                default:{
                    result = false;
                }
            }
        }
        if(mOnSelectChanged!=null){
            mOnSelectChanged.onSelectChanged();
        }
        return result;
    }

    /**
     * Returns true when it closed the open chooser, telling the caller the back press is consumed.
     */
    public boolean onBackPressed() {
        if(mSelectedDialog !=null&&mSelectedDialog.isShowing()){
            mSelectedDialog.dismiss();
            return true;
        }
        return false;
    }

    public void onDestroy() {
        if(mSelectedDialog !=null){
            mSelectedDialog.dismiss();
        }
        // Deletes the temporary pictures, so any image shown in a slot is backed by a file that no
        // longer exists after this.
        FileUtil.clearDir(mPicFolder);
    }

    public SelectPicController attachTo(ViewGroup viewGroup){
        // The layout is attached to viewGroup immediately, and this controller is bound as its
        // ISelectPic so the layout's bindings can reach the click methods.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),R.layout.select_pic_layout,viewGroup,true);
        // binding variable id generated for this layout
        mBinding.setVariable(BR.ISelectPic, this);
        return this;
    }

    public void setOnSelectChangedListener(OnSelectChanged onSelectChangedListener) {
        this.mOnSelectChanged = onSelectChangedListener;
    }

    public interface OnSelectChanged{
        void onSelectChanged();
    }
}
