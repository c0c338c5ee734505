/*
 * A plate whose label, image and button texts all come from a CustomPlateInfo attached after
 * construction, with a flag telling whether GET parameters are appended. Its actions are fixed:
 * button 0 on the left, button 1 on the right and a close action; neither child move applies and
 * there is no tracking URL. Identity rests on mId alone. The image, text and button getters read
 * the info without a null check, so setCustomPlateInfo must be called before them.
 */
package ru.pelraro.mailbox.content;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import ru.pelraro.fragments.adapter.PlateAction;
import ru.pelraro.fragments.adapter.PlateLabel;
import ru.pelraro.util.log.Log;

public class CustomPlate extends BasePlate {
    public static final Log LOG = Log.getLog(CustomPlate.class);
    protected CustomPlateInfo mCustomPlateInfo;
    private boolean mAppendGet;

    @Override
    @NonNull
    public String getLabel() {
        // Appends an underscore and the info type only when info is set: a type id of 3 with info
        // type banner gives the key "3_banner", and with no info the key is just "3".
        String sub = getCustomPlateInfo() == null ? "" : "_" + getCustomPlateInfo().getType();
        return new PlateLabel.Key(getTypeId() + sub).toString();
    }

    @Override
    @Nullable
    public String getImageUrl() {
        return getCustomPlateInfo().getImageUrl();
    }

    @Override
    @Nullable
    public String getTrackingUrl() {
        return null;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Plate{");
        sb.append("mId=").append(mId);
        sb.append(", mTypeId=").append(mTypeId);
        sb.append(", mCustomPlateInfo=").append(mCustomPlateInfo);
        sb.append(", mRules=").append(mShowRules);
        sb.append(", mAppendGet=").append(mAppendGet);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CustomPlate)) {
            return false;
        } else {
            CustomPlate plate = (CustomPlate) obj;
            // Equality uses only mId, matching hashCode below; two plates with the same id but
            // different info are equal, and two plates with null ids are equal too.
            return mId == null ? plate.mId == null : mId.equals(plate.mId);
        }
    }

    @Override
    public int hashCode() {
        return mId != null ? mId.hashCode() : 0;
    }

    @Override
    public CustomPlateInfo getCustomPlateInfo() {
        return mCustomPlateInfo;
    }

    @Override
    public boolean shouldAppendGetParams() {
        return mAppendGet;
    }

    @Override
    public boolean moveToRightChild() {
        return false;
    }

    @Override
    public boolean moveToLeftChild() {
        return false;
    }

    @Override
    public PlateAction getLeftAction() {
        // Left uses button index 0 and right uses index 1; getCloseAction returns a separate Close
        // action.
        return new PlateAction.Button(0);
    }

    @Override
    public PlateAction getRightAction() {
        return new PlateAction.Button(1);
    }

    @Override
    public PlateAction getCloseAction() {
        return new PlateAction.Close();
    }

    @Override
    public void clearState() {

    }

    @NonNull
    @Override
    public String getPlateText(Context context) {
        return getCustomPlateInfo().getText().getText();
    }

    @Override
    public int getPlateImgResId() {
        return 0;
    }

    @NonNull
    @Override
    public String getConfirmBtnText(Context context) {
        return getCustomPlateInfo().getAgreeButton().getTitle();
    }

    @NonNull
    @Override
    public String getPostponeBtnText(Context context) {
        return getCustomPlateInfo().getDisagreeButton().getTitle();
    }

    public void setCustomPlateInfo(CustomPlateInfo customPlateInfo) {
        mCustomPlateInfo = customPlateInfo;
    }

    public void setAppendGet(boolean append) {
        mAppendGet = append;
    }
}
