/*
 * Declares a dismissible panel. Its text and button labels are resolved through a Context, and its
 * show rules can be extended. It carries actions for its left, right and close buttons, child
 * steps whose state can be cleared, and a mapper to a view model.
 */
package ru.pelraro.presentation;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import java.util.Collection;
import java.util.List;

import ru.pelraro.fragments.adapter.PlateAction;
import ru.pelraro.mailbox.content.AdsStatistic;
import ru.pelraro.mailbox.content.CustomPlateInfo;
import ru.pelraro.mailbox.content.PlateType;
import ru.pelraro.mailbox.content.plates.ShowRule;

public interface Plate extends EventsAcceptor {

	@NonNull
	String getId();

	@DrawableRes
	int getPlateImgResId();

	@StringRes
	int getPlateTextId();

	@NonNull
	String getPlateText(Context context);

	@StringRes
	int getConfirmBtnTextId();

	@NonNull
	String getConfirmBtnText(Context context);

	@NonNull
	String getPostponeBtnText(Context context);

	@Nullable
	String getImageUrl();

	@Nullable
	String getSocialShareType();

	@Nullable
	String getTrackingUrl();

	@Nullable
	CustomPlateInfo getCustomPlateInfo();

	@NonNull
	List<ShowRule> getShowRules();

	/**
	 * Rules are appended to the current list; the presenter uses this to attach its default
	 * counter and one-per-day rules.
	 */
	void addShowRules(Collection<? extends ShowRule> rules);

	PlateAction getLeftAction();

	PlateAction getRightAction();

	PlateAction getCloseAction();

	/**
	 * True means a child step became current and the presenter only re-renders; false makes it
	 * fire the left action, record POSTPONED and hide the plate.
	 */
	boolean moveToLeftChild();

	boolean moveToRightChild();

	void clearState();

	@NonNull
	PlateType getType();

	boolean shouldAppendGetParams();

	@NonNull
	List<AdsStatistic> getStatistics();

	@NonNull
    String getLabel();

	@NonNull
    List<String> getDomains();

	@NonNull
	ViewModelMapper getViewModelMapper();

	/**
	 * Receives the action of whichever button finished a plate, together with that plate.
	 */
	interface ActionListener {

        void onAction(Plate plate, PlateAction action);
    }
}
