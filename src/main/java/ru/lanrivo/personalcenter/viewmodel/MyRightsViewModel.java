/*
 * Lists the user's rights page by page and opens the screen for a chosen right. loadRights asks
 * the model for 15 records of the given page for the current user id and posts them to
 * rightsRecords. openRightsRoute fetches a text for a rights type and promotion id and, if it is
 * non-empty, navigates through the Router to a fixed route with that text as a string extra.
 * Failures and errors in both methods are silent.
 */
package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;

import java.util.List;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.personalcenter.MyRightsEntity;

import unnamed.AppState;
import unnamed.MutableEvent;
import unnamed.NullEmptyUtils;
import unnamed.PersonalCenterViewModel2;
import unnamed.ResultCallback2;
import unnamed.Router;

public class MyRightsViewModel extends BaseViewModel<PersonalCenterViewModel2> {

    public MutableEvent<List<MyRightsEntity.RecordsDTO>> rightsRecords = new MutableEvent<>();

    public MyRightsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public PersonalCenterViewModel2 createModel() {
        return new PersonalCenterViewModel2(this);
    }


    public void loadRights(int pageIndex) {
        // The page size is fixed at 15 and the page number comes from the caller. Each response
        // replaces the posted list rather than adding to it, so paging must be merged by the
        // observer.
        model.getMyRights(pageIndex, 15,AppState.getUserId(), new ResultCallback2<MyRightsEntity, Object>() {
            @Override
            public void onFailure(int code, String msg, Object data) {
            }

            @Override
            public void onSuccess(MyRightsEntity data, String msg) {
                if (data!=null){
                    List<MyRightsEntity.RecordsDTO> records = data.getRecords();

                    rightsRecords.setValue(records);
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }


    public void openRightsRoute(int rightsType, String promotionId) {
        model.getDeviceText(rightsType, promotionId, new ResultCallback2<String, Object>() {
            // Holds both the route path and the extra's key, which are decoded below from separate
            // slices with different keys.
            private static short[] encodedChars2 = new short[]{9528, 9568, 9586, 9589, 9528, 9594, 9590, 9598, 9593, 2227, 2228, 2218};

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

                    // The route path comes from entries 0 to 8 and the extra's key from entries 9
                    // to 11. Navigation happens only when the fetched text is non-empty.
                    Router.getInstance()
                            .build(decodeString2(0, 9, 9495))
                            .withString(decodeString2(9, 12, 2246),data)
                            .navigation();
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }
}
