/*
 * Edits the counsellor's profile. initView shows the stored user at once and asks the presenter
 * for fresh data, which replaces it through vCounselorGetInfo. Saving goes one of two ways: with a
 * newly picked avatar, the file is uploaded first and upLoadFiels continues with the returned
 * server path; otherwise save reuses the current avatar path. vCounselorSave then copies saveMap
 * into the stored user, posts a refresh event and closes the screen.
 */
package com.prirara.greatlearning.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.base.activity.BaseMVPActivity;
import com.prirara.greatlearning.helper.AppHelper;
import com.prirara.greatlearning.helper.Contract;
import com.prirara.greatlearning.mvp.contract.MineSettingContract;
import com.prirara.greatlearning.mvp.presenter.MineSettingPresenterImpl;
import com.prirara.greatlearning.ui.dialog.PhotoChooseDialog;
import com.prirara.greatlearning.ui.dialog.SexChooseDialog;
import com.prirara.greatlearning.util.clickCheck.AntiShake;
import com.prirara.lib_commom.entity.LoacalFielBean;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.entity.MultipleFileIm;
import com.prirara.lib_commom.entity.NetFielBean;
import com.prirara.lib_commom.entity.UserInfoBean;
import com.prirara.lib_commom.glide.LoadImageUtils;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.PathUtil;
import com.prirara.lib_commom.util.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人信息：头像（拍照或相册，先上传再保存）、姓名、性别、手机号（进入当前绑定）、邮箱、简介。
 */
public class MineSettingActiity extends BaseMVPActivity<MineSettingPresenterImpl> implements MineSettingContract.View, View.OnClickListener {

    /**
     * Found with findViewById in initView, so these are null before it runs.
     */
    public ImageView iconIv;
    public EditText nameEdt;
    public TextView sexTv;
    public TextView phoneTv;
    public EditText mailEdt;
    public EditText introEdt;

    /** The profile shown; the stored user until counselor/getinfo answers. */
    public UserInfoBean.UserBean userBean;
    /** The local file of a newly chosen avatar, uploaded on save; null while unchanged. */
    public String localAvatar;
    /** What the last save sent, written into the stored user once the save succeeds. */
    public Map<String, Object> saveMap;

    public static void startThis(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), MineSettingActiity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_setting;
    }

    @Override
    public MineSettingPresenterImpl createPresenter() {
        return new MineSettingPresenterImpl(this);
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        iconIv = findViewById(R.id.icon_iv);
        nameEdt = findViewById(R.id.name_edt);
        sexTv = findViewById(R.id.sex_tv);
        phoneTv = findViewById(R.id.phone_tv);
        mailEdt = findViewById(R.id.mail_edt);
        introEdt = findViewById(R.id.intro_edt);
        // The back and save buttons and the avatar, sex and phone rows share onClick, which tells
        // them apart by view id.
        for (int id : new int[]{R.id.back_tv, R.id.save_tv, R.id.avatar_ll, R.id.sex_ll, R.id.phone_ll}) {
            findViewById(id).setOnClickListener(this);
        }
        // The stored user fills the form at once. The pCounselorGetInfo reply may replace it
        // later.
        showUser(AppHelper.getUser().getUser());
        presenter.pCounselorGetInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The phone may have been changed through CurrentBindActivity -> BindPhoneActivity.
        phoneTv.setText(AppHelper.getUser().getUser().getPhone());
    }

    private void showUser(UserInfoBean.UserBean user) {
        userBean = user;
        // A picked but unsaved avatar stays on screen when the server profile arrives afterwards.
        if (localAvatar == null) {
            LoadImageUtils.loadImage(PathUtil.urlPath(user.getAvatar()), iconIv);
        }
        // setText overwrites anything typed before the info reply arrives.
        nameEdt.setText(user.getName());
        sexTv.setText(user.getSex());
        phoneTv.setText(user.getPhone());
        mailEdt.setText(user.getMail());
        introEdt.setText(user.getIntroduction());
    }

    @Override
    public void vCounselorGetInfo(UserInfoBean.UserBean userBean) {
        // A null reply keeps the stored user on screen.
        if (userBean != null) {
            showUser(userBean);
        }
    }

    @Override
    public void onClick(View view) {
        // A true result from AntiShake.check drops the click.
        if (AntiShake.check(view.getId())) {
            return;
        }
        int id = view.getId();
        if (id == R.id.back_tv) {
            finish();
        } else if (id == R.id.save_tv) {
            // The keyboard is hidden before the request starts.
            closeKeyBord();
            if (localAvatar != null) {
                // The new avatar goes up first; upLoadFiels then saves with its path.
                List<MultipleFileIm> files = new ArrayList<>();
                files.add(new LoacalFielBean(localAvatar, true));
                presenter.pUpLoadFiel(files);
            } else {
                // With no new avatar, the current profile path is sent again unchanged.
                save(userBean.getAvatar());
            }
        } else if (id == R.id.avatar_ll) {
            PhotoChooseDialog photoChooseDialog = new PhotoChooseDialog();
            photoChooseDialog.setOnChoosePhontoListener(new PhotoChooseDialog.OnChoosePhontoListener() {
                @Override
                public void onPhoto() {
                    takePhoto();
                }

                @Override
                public void onAlbum() {
                    // ACTION_PICK on external image media returns a content Uri in data.getData(),
                    // which onActivityResult reads.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startForResult(intent, Contract.ALBUM_REQUESTCODE);
                }
            });
            photoChooseDialog.showThis(getSupportFragmentManager(), PhotoChooseDialog.class.getSimpleName());
        } else if (id == R.id.sex_ll) {
            SexChooseDialog sexChooseDialog = new SexChooseDialog();
            sexChooseDialog.setOnSexChooseListener(new SexChooseDialog.OnSexChooseListener() {
                @Override
                public void onMan() {
                    // The chosen sex is kept only in sexTv, and save reads it back from that text.
                    sexTv.setText("男");
                }

                @Override
                public void onWoman() {
                    sexTv.setText("女");
                }
            });
            sexChooseDialog.showThis(getSupportFragmentManager(), SexChooseDialog.class.getSimpleName());
        } else if (id == R.id.phone_ll) {
            // The phone is edited on another screen, and onResume shows the result.
            CurrentBindActivity.startThis(this);
        }
    }

    @SuppressLint("CheckResult")
    private void takePhoto() {
        // Each call asks for the permission again. RxPermissions emits true when it is granted,
        // whether earlier or now.
        new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                // No EXTRA_OUTPUT: the camera returns its picture in the "data" extra.
                startForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Contract.PHOTO_REQUESCODE);
            } else {
                doPrompt("请允许使用相机");
            }
        });
    }

    /**
     * Both the camera and gallery intents go through here, so a device with no matching app shows
     * a prompt instead of crashing.
     */
    private void startForResult(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            doPrompt("没有可用的应用");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the current avatar unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // A timestamped name gives a new cache file each time, so earlier copies are never
        // overwritten.
        File file = new File(getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
        try {
            if (requestCode == Contract.PHOTO_REQUESCODE) {
                // Without EXTRA_OUTPUT, the camera's data extra holds only a small thumbnail
                // Bitmap, which is saved as a JPEG at quality 90.
                Bitmap bitmap = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
                if (bitmap == null) {
                    return;
                }
                // try-with-resources closes the stream even if compress throws.
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            } else if (requestCode == Contract.ALBUM_REQUESTCODE) {
                Uri uri = data.getData();
                if (uri == null) {
                    return;
                }
                // The picked content is copied into the cache file so that the upload has a real
                // file path.
                try (InputStream in = getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    // The copy uses 8 KB chunks, and only n bytes of each chunk are written. For
                    // example, a 20,000-byte image is read as 8192, 8192 and 3616 bytes, and the
                    // next read returns -1.
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
            } else {
                return;
            }
        } catch (IOException | RuntimeException e) {
            doPrompt("图片读取失败");
            return;
        }
        // The path is recorded only after a complete copy, and the next save uploads it.
        localAvatar = file.getAbsolutePath();
        LoadImageUtils.loadImage(localAvatar, iconIv);
    }

    @Override
    public void upLoadFiels(List<NetFielBean> list) {
        super.upLoadFiels(list);
        // With no uploaded file there is no save, and the avatar stays pending in localAvatar.
        if (list == null || list.isEmpty()) {
            return;
        }
        // Only one file was sent, so the first returned path is the avatar.
        save(list.get(0).getPath());
    }

    private void save(String avatar) {
        // A new map is built for each save and kept in the field, so vCounselorSave writes exactly
        // what was sent even if the form has changed since.
        saveMap = new HashMap<>();
        saveMap.put("name", nameEdt.getText().toString().trim());
        saveMap.put("avatar", avatar);
        // sex is sent as the displayed text, such as 男 or 女.
        saveMap.put("sex", sexTv.getText().toString());
        saveMap.put("mail", mailEdt.getText().toString().trim());
        saveMap.put("introduction", introEdt.getText().toString().trim());
        presenter.pCounselorSave(saveMap);
    }

    /**
     * The presenter has already stored the new token (in the token slot and the stored user); the
     * saved fields go into the stored user here, and the mine page reloads its info.
     */
    @Override
    public void vCounselorSave(String s) {
        UserInfoBean user = AppHelper.getUser();
        UserInfoBean.UserBean bean = user.getUser();
        // saveMap holds Objects, hence the casts. Every value save puts in it is a String.
        bean.setName((String) saveMap.get("name"));
        bean.setAvatar((String) saveMap.get("avatar"));
        bean.setSex((String) saveMap.get("sex"));
        bean.setMail((String) saveMap.get("mail"));
        bean.setIntroduction((String) saveMap.get("introduction"));
        // Writes the updated user back to storage, so other screens and onResume read the new
        // values.
        AppHelper.putUser(user);
        localAvatar = null;
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_MINE));
        ToastUtil.getInstance().showNormal(this, "保存成功");
        finish();
    }
}
