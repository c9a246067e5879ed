/*
 * Prepares the user's QR-code page. onCreate fills the display name and avatar from the cached
 * personal info in AppState, then requests the QR image. loadQrCode receives a string from the
 * model, takes the part after the first separator, Base64-decodes it and posts the resulting
 * Bitmap to qrCodeBitmap. Failures and errors post nothing.
 */
package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import androidx.annotation.NonNull;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity;

import unnamed.AppState;
import unnamed.MutableEvent;
import unnamed.NullEmptyUtils;
import unnamed.ObservableString;
import unnamed.PersonalCenterViewModel2;
import unnamed.ResultCallback2;

public class MyQrCodeViewModel extends BaseViewModel<PersonalCenterViewModel2> {

    public MutableEvent<Bitmap> qrCodeBitmap = new MutableEvent<>();
    public ObservableString<String> userDisplayName = new ObservableString<>("");
    public MutableEvent<String> avatarUrl = new MutableEvent<>();

    public MyQrCodeViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public PersonalCenterViewModel2 createModel() {
        return new PersonalCenterViewModel2(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        PersonalInfoEntity info = AppState.getPersonalInfo();
        if (info != null) {
            String nickName = info.getNickName();
            String userName = info.getUserName();
            // The nickname is used when it is not empty; otherwise the display name falls back to
            // the user name, which may itself be empty or null.
            String displayName = NullEmptyUtils.isEmpty(nickName) ? userName : nickName;
            String avatar = info.getAvatar();
            userDisplayName.set(displayName);
            avatarUrl.setValue(avatar);
        }


        // Runs even with no cached info, so the QR image can still arrive without a name or
        // avatar.
        loadQrCode();
    }

    public void loadQrCode() {
        model.getConfig(new ResultCallback2<String, Object>() {
            private static short[] encodedChars2 = new short[]{9915};

            private static String decodeString2(int startIndex, int endIndex, int key) {
                char[] decodedChars = new char[endIndex - startIndex];
                for (int i = 0; i < endIndex - startIndex; i++) {
                    decodedChars[i] = (char) (encodedChars2[startIndex + i] ^ key);
                }
                return new String(decodedChars);
            }

            @Override
            public void onFailure(int code, String msg, Object data) {
            }

            @Override
            public void onSuccess(String data, String msg) {
                if (NullEmptyUtils.isNotEmpty(data)) {
                    // Requires at least one separator in data. split[1] is the text after the
                    // first separator, and any later parts are ignored. With no separator, the
                    // array has a single element and reading index 1 throws
                    // ArrayIndexOutOfBoundsException.
                    String[] split = data.split(decodeString2(0, 1, 9879));
                    String s = split[1];
                    byte[] imageData = Base64.decode( s, Base64.DEFAULT);
                    // BitmapFactory.decodeByteArray returns null when the bytes are not a
                    // decodable image, and that null is posted as it is.
                    Bitmap qrBitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                    qrCodeBitmap.setValue(qrBitmap);
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }


}
