/*
 * Fills the plate contract for the two permission plates from fixed resources. The plate's type
 * picks the text and the permission, and everything else is the same for both. The image url,
 * tracking url and custom info are null, so the plate is drawn from the drawable and string
 * resources alone.
 */
package ru.pelraro.mailbox.content;

import android.content.Context;

import com.my.mail.R;

import ru.pelraro.fragments.adapter.PlateAction;
import ru.pelraro.fragments.adapter.PlateLabel;

/**
 * A plate that asks for a permission; its texts are the app's string resources.
 */
public class PredefinedLegacyPlate extends BasePlate {

    @Override
    public int getPlateTextId() {
        // Only PERMISSION_CONTACTS gets the contacts text. Every other type, CUSTOM included, gets
        // the storage text.
        return mTypeId == PlateType.PERMISSION_CONTACTS ? R.string.plate_contacts_text : R.string.plate_storage_text;
    }

    @Override
    public String getPlateText(Context context) {
        // Resolves the id chosen above through the given context, so the text follows that
        // context's resources.
        return context.getString(getPlateTextId());
    }

    @Override
    public int getPlateImgResId() {
        return R.drawable.plate_image;
    }

    @Override
    public int getConfirmBtnTextId() {
        return R.string.plate_allow;
    }

    @Override
    public String getConfirmBtnText(Context context) {
        return context.getString(getConfirmBtnTextId());
    }

    @Override
    public String getPostponeBtnText(Context context) {
        return context.getString(R.string.plate_later);
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public String getTrackingUrl() {
        return null;
    }

    @Override
    public CustomPlateInfo getCustomPlateInfo() {
        return null;
    }

    @Override
    public PlateAction getLeftAction() {
        // The left and right actions differ only by the number passed to PlateAction.Button.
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
    public boolean moveToLeftChild() {
        // The plate has no child plates in either direction.
        return false;
    }

    @Override
    public boolean moveToRightChild() {
        return false;
    }

    /**
     * A permission plate has no steps, so there is no state to clear.
     */
    @Override
    public void clearState() {
    }

    @Override
    public boolean shouldAppendGetParams() {
        return false;
    }

    @Override
    public String getLabel() {
        // Needs the type to be set first. For example, PERMISSION_CONTACTS gives a key built from
        // "contacts".
        return new PlateLabel.Key(mTypeId.getPrefKey()).toString();
    }

    public Permission getPermission() {
        // Uses the same split as getPlateTextId: contacts for PERMISSION_CONTACTS, and external
        // storage for any other type.
        return mTypeId == PlateType.PERMISSION_CONTACTS ? Permission.READ_CONTACTS : Permission.WRITE_EXTERNAL_STORAGE;
    }
}
