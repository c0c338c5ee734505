/*
 * Shows at most one plate row in the thread list and relays presses on it. PlatePresenterImpl
 * decides what to show and calls showPlate or hidePlate, which swap the single model and rebuild
 * the row. The row's buttons report to that presenter. onAction turns a button into a permission
 * request or a browser intent. The adapter also serves as the presenter's permission checker, and
 * it starts the presenter's visibility check when onAdapterShown is called.
 */
package ru.pelraro.fragments.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.mail.R;

import ru.pelraro.mailapp.MailApplication;
import ru.pelraro.mailbox.content.CustomPlateInfo;
import ru.pelraro.mailbox.content.Permission;
import ru.pelraro.mailbox.content.PredefinedLegacyPlate;
import ru.pelraro.mailbox.content.impl.CommonDataManager;
import ru.pelraro.presentation.PermissionChecker;
import ru.pelraro.presentation.Plate;
import ru.pelraro.presentation.PlatePresenter;
import ru.pelraro.presentation.PlatePresenterImpl;
import ru.pelraro.presentation.PlateView;
import ru.pelraro.presentation.PlateViewModel;

/**
 * The plate section of the thread list: the plate that PlatePresenterImpl picks, if any. A
 * permission plate is offered while its permission is not granted.
 */
public class PlateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements AdapterEvents.Listener, PlateView, Plate.ActionListener, PermissionChecker {
    private final Activity mActivity;
    private final PlatePresenter mPresenter;
    /**
     * The plate being shown. Null means the list has no plate row at all.
     */
    private PlateViewModel mModel;

    public PlateAdapter(Activity activity) {
        mActivity = activity;
        // The adapter itself fills three of the presenter's roles. The cast requires the
        // activity's application to be MailApplication, or a ClassCastException is thrown here.
        mPresenter = new PlatePresenterImpl(this, CommonDataManager.from(activity),
                ((MailApplication) activity.getApplication()).getStorageProvider(), this, this, activity);
    }

    @Override
    public boolean check(Permission permission) {
        // Returns true while the permission is missing, which is when a permission plate is worth
        // offering.
        return !permission.isGranted(mActivity);
    }

    @Override
    public void showPlate(PlateViewModel model) {
        mModel = model;
        // A full rebuild covers every case: adding the row, changing it and, in hidePlate,
        // removing it.
        notifyDataSetChanged();
    }

    @Override
    public void hidePlate() {
        mModel = null;
        notifyDataSetChanged();
    }

    /**
     * A permission plate's right button asks for its permission; a custom plate's button opens
     * its link.
     */
    @Override
    public void onAction(Plate plate, PlateAction action) {
        if (!(action instanceof PlateAction.Button)) {
            return;
        }
        // Only index 1 counts as the right button, and any other index is taken as the left one.
        boolean right = ((PlateAction.Button) action).getIndex() == 1;
        CustomPlateInfo info = plate.getCustomPlateInfo();
        // A permission plate's left button falls through to the custom-plate branch, so it acts
        // only if the plate also carries custom info.
        if (plate instanceof PredefinedLegacyPlate && right) {
            // Request code 0 is passed, so the answer reaches the activity's
            // onRequestPermissionsResult under that code.
            mActivity.requestPermissions(new String[]{((PredefinedLegacyPlate) plate).getPermission().getName()}, 0);
        } else if (info != null) {
            String link = (right ? info.getAgreeButton() : info.getDisagreeButton()).getLink();
            // A button without a link does nothing.
            if (link != null) {
                Uri uri = Uri.parse(link);
                if (plate.shouldAppendGetParams()) {
                    // The plate id is appended as a query parameter named plate, after any
                    // parameters the link already has.
                    uri = uri.buildUpon().appendQueryParameter("plate", plate.getId()).build();
                }
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        }
    }

    /**
     * Checked after the row is laid out, since the check may hide the plate.
     */
    @Override
    public void onAdapterShown(RecyclerView.Adapter<?> adapter) {
        // Posting defers the check to a later main-thread message. A resulting hidePlate then
        // calls notifyDataSetChanged outside the current layout pass, which RecyclerView does not
        // allow.
        new Handler(Looper.getMainLooper()).post(mPresenter::checkVisibility);
    }

    @Override
    public int getItemCount() {
        // There is at most one row: 1 while a model is set, 0 otherwise.
        return mModel == null ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.plate, parent, false);
        // Listeners are set once per created view holder and go to the presenter, not to onAction
        // directly.
        view.findViewById(R.id.plate_postpone).setOnClickListener(v -> mPresenter.onLeftAction());
        view.findViewById(R.id.plate_confirm).setOnClickListener(v -> mPresenter.onRightAction());
        view.findViewById(R.id.plate_close).setOnClickListener(v -> mPresenter.onClose());
        // ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * Fills the only row, at position 0, from the current model. It relies on mModel being set,
     * since getItemCount is 0 without one.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.plate_text)).setText(mModel.getText());
        ((ImageView) holder.itemView.findViewById(R.id.plate_image)).setImageResource(mModel.getImageResId());
        ((TextView) holder.itemView.findViewById(R.id.plate_postpone)).setText(mModel.getPostponeText());
        ((TextView) holder.itemView.findViewById(R.id.plate_confirm)).setText(mModel.getConfirmText());
    }
}
