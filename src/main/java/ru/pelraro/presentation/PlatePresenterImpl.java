/*
 * Picks one plate to display and drives it through the view. On construction it lists
 * permission-request plates before the configured ones, attaches default show rules and shows the
 * first plate whose rules all pass. checkVisibility re-checks the current plate and either records
 * an impression or hides it. Each button handler either steps into a child or fires the matching
 * action, records the outcome event, resets the plate and hides it. Every user event is also
 * logged to analytics with the plate label, impression count and show-sequence index read from the
 * plate's rules.
 */
package ru.pelraro.presentation;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.pelraro.PlateConfigSource;
import ru.pelraro.analytics.Analytics;
import ru.pelraro.analytics.AnalyticsContext;
import ru.pelraro.analytics.AnalyticsTracker;
import ru.pelraro.config.StorageProvider;
import ru.pelraro.mailapp.AppConstants;
import ru.pelraro.mailapp.markdown.conditions.PermissionMapper;
import ru.pelraro.mailbox.content.Condition;
import ru.pelraro.mailbox.content.Configuration;
import ru.pelraro.mailbox.content.Permission;
import ru.pelraro.mailbox.content.PlateType;
import ru.pelraro.mailbox.content.PredefinedLegacyPlate;
import ru.pelraro.mailbox.content.impl.CommonDataManager;
import ru.pelraro.mailbox.content.plates.ConditionRule;
import ru.pelraro.mailbox.content.plates.CounterRule;
import ru.pelraro.mailbox.content.plates.OnePlatePerDayRule;
import ru.pelraro.mailbox.content.plates.Period;
import ru.pelraro.mailbox.content.plates.ShowDaysSequenceRule;
import ru.pelraro.mailbox.content.plates.ShowRule;
import ru.pelraro.presentation.EventsAcceptor.Event;
import ru.pelraro.util.SequenceUtils;
import ru.pelraro.utils.TimeUtils;

public class PlatePresenterImpl implements PlatePresenter {

	private final PlateView view;
	private final Plate.ActionListener actionListener;
	private final PermissionChecker permissionChecker;
	private final TimeUtils.TimeProvider clock;
	private final Context context;
	private final StorageProvider storageProvider;
	/**
	 * Null until a plate passes its rules, and set back to null when checkVisibility hides it;
	 * every handler tests it before use.
	 */
	private Plate currentPlate;

	public PlatePresenterImpl(PlateView view, PlateConfigSource configSource, StorageProvider storageProvider,
							  Plate.ActionListener actionListener, PermissionChecker permissionChecker,
							  Context context) {
		this(view, configSource, storageProvider, actionListener, permissionChecker, new TimeUtils.TimeProvider(), context);
	}

	@VisibleForTesting
	PlatePresenterImpl(PlateView view, PlateConfigSource configSource, StorageProvider storageProvider,
					   Plate.ActionListener actionListener, PermissionChecker permissionChecker,
					   TimeUtils.TimeProvider clock, Context context) {
		this.view = view;
		this.storageProvider = storageProvider;
		this.actionListener = actionListener;
		this.permissionChecker = permissionChecker;
		this.context = context;
		this.clock = clock;
		// Runs last because selection builds rules that use storageProvider and clock and may
		// already call view.showPlate, so every field must be set first.
		selectActivePlate(configSource.getConfiguration());
	}

	@Override
	public void checkVisibility() {
		if (currentPlate != null) {
			// Both the rules and the permission check must pass; otherwise the plate is dropped,
			// and nothing in this class selects another one after construction.
			if (canBeShown(currentPlate.getShowRules())
					&& isPermissionGranted(currentPlate)) {
				currentPlate.accept(EventsAcceptor.Event.IMPRESSION);
				trackImpression();
			} else {
				currentPlate = null;
				view.hidePlate();
			}
		}
	}

    @Analytics
    private void trackImpression() {
        CommonDataManager dataManager = CommonDataManager.from(getContext());
        // The plate's ad statistics are reported as shown before the analytics event is built.
        dataManager.getAdsManager().tracker(currentPlate.getStatistics()).showOnScroll().requestSync();
        Context context = getContext();
        {
            Map<String, String> event = new LinkedHashMap<>();
            boolean plateMissing;
            PlateLabelHolder labelHolder = new PlateLabelHolder(getPlate());
            // labelOf must run before isPlateMissing because it is what sets the missing flag; for
            // a null plate the label is empty.
            event.put("panelName", String.valueOf(labelHolder.labelOf("")));
            plateMissing = labelHolder.isPlateMissing();
            event.put("viewCount", String.valueOf(getTimesShown()));
            event.put("showSequenceIndex", String.valueOf(getShowSequenceIndex()));
            // The event is skipped when there is no plate or the context handles analytics itself
            if (!(context instanceof AnalyticsContext) && !plateMissing) {
                AnalyticsTracker.from(context).logEvent("MessageListPanel_View", event);
            }
        }

    }

	@Override
    @Analytics
	public void onLeftAction() {
		Context context = getContext();
		{
			Map<String, String> event = new LinkedHashMap<>();
			boolean plateMissing;
			PlateLabelHolder labelHolder = new PlateLabelHolder(getPlate());
			event.put("panelName", String.valueOf(labelHolder.labelOf("")));
			plateMissing = labelHolder.isPlateMissing();
			event.put("viewCount", String.valueOf(getTimesShown()));
			event.put("showSequenceIndex", String.valueOf(getShowSequenceIndex()));
			if (!(context instanceof AnalyticsContext) && !plateMissing) {
				AnalyticsTracker.from(context).logEvent("MessageListPanel_action1_Action", event);
			}
		}

        // The analytics event above is logged first, so it describes the step that was clicked,
        // not the child the plate moves to.
        if (currentPlate != null && currentPlate.moveToLeftChild()) {
			updateView();
		} else if (currentPlate != null){
			// With no child left, the left button counts as postponing: the listener gets the left
			// action, the plate records POSTPONED and clears its state, and the view hides it
			// while currentPlate stays set.
			actionListener.onAction(currentPlate, currentPlate.getLeftAction());
			currentPlate.accept(EventsAcceptor.Event.POSTPONED);
			currentPlate.clearState();
			view.hidePlate();
		}
	}

	@Override
    @Analytics
	public void onRightAction() {
		Context context = getContext();
		{
			Map<String, String> event = new LinkedHashMap<>();
			boolean plateMissing;
			PlateLabelHolder labelHolder = new PlateLabelHolder(getPlate());
			event.put("panelName", String.valueOf(labelHolder.labelOf("")));
			plateMissing = labelHolder.isPlateMissing();
			event.put("viewCount", String.valueOf(getTimesShown()));
			event.put("showSequenceIndex", String.valueOf(getShowSequenceIndex()));
			if (!(context instanceof AnalyticsContext) && !plateMissing) {
				AnalyticsTracker.from(context).logEvent("MessageListPanel_action2_Action", event);
			}
		}

        if (currentPlate != null && currentPlate.moveToRightChild()) {
			updateView();
		} else if (currentPlate != null) {
			// With no child left, the right button is the positive outcome and records ACTION
			// before the plate is reset and hidden.
			actionListener.onAction(currentPlate, currentPlate.getRightAction());
			currentPlate.accept(EventsAcceptor.Event.ACTION);
			currentPlate.clearState();
			view.hidePlate();
		}
	}

	private void updateView() {
		PlateViewModel model = currentPlate.getViewModelMapper().map(currentPlate, this, context);
		view.showPlate(model);
	}

	@Override
    @Analytics
	public void onClose() {
		Context context = getContext();
		{
			Map<String, String> event = new LinkedHashMap<>();
			boolean plateMissing;
			PlateLabelHolder labelHolder = new PlateLabelHolder(getPlate());
			event.put("panelName", String.valueOf(labelHolder.labelOf("")));
			plateMissing = labelHolder.isPlateMissing();
			event.put("viewCount", String.valueOf(getTimesShown()));
			event.put("showSequenceIndex", String.valueOf(getShowSequenceIndex()));
			if (!(context instanceof AnalyticsContext) && !plateMissing) {
				AnalyticsTracker.from(context).logEvent("MessageListPanel_Skip_Action", event);
			}
		}

		if (currentPlate != null) {
			// Close never navigates to a child; whenever a plate exists it records ABANDONED.
			actionListener.onAction(currentPlate, currentPlate.getCloseAction());
			currentPlate.accept(EventsAcceptor.Event.ABANDONED);
			currentPlate.clearState();
			view.hidePlate();
		}
	}

	/**
	 * Permission plates come first, so one that passes its rules wins over every configured plate.
	 * For example, with a storage plate whose rules fail and two configured plates where only the
	 * second passes, the second configured plate becomes current. Rules are installed only up to
	 * the chosen plate because the loop breaks there; if none passes, currentPlate stays null and
	 * nothing is shown.
	 */
	private void selectActivePlate(Configuration config) {
		List<Plate> plates = new ArrayList<>();
		addPermissionPlates(plates);
		plates.addAll(config.getPlates());
		for (Plate p : plates) {
			installRules(p);
			if (canBeShown(p.getShowRules())) {
				currentPlate = p;
				currentPlate.clearState();
				updateView();
				break;
			}
		}
	}

	/**
	 * Adds POSTPONED and ABANDONED counters keyed by plate id unless a CounterRule for that event
	 * exists, then the one-per-day rule if absent. Predefined plates already carry both counters,
	 * so they only gain the one-per-day rule.
	 */
	private void installRules(Plate p) {
		addRuleIfMissing(p, EventsAcceptor.Event.POSTPONED, createPostponedRule(p.getId(), storageProvider));
		addRuleIfMissing(p, EventsAcceptor.Event.ABANDONED, createAbandonedRule(p.getId(), storageProvider));
		addOnePlatePerDayRule(p);
	}

	private void addOnePlatePerDayRule(Plate plate) {
		for (ShowRule showRule : plate.getShowRules()) {
			if (showRule instanceof OnePlatePerDayRule) {
				return;
			}
		}
		plate.addShowRules(Collections.singletonList(createOnePlatePerDayRule(plate.getId(), storageProvider)));
	}

	private void addPermissionPlates(List<Plate> plates) {
		// Storage is tested before contacts, which fixes their order in the list and so their
		// priority.
		if (permissionChecker.check(Permission.WRITE_EXTERNAL_STORAGE)) {
			plates.add(createStoragePlate());
		}
		if (permissionChecker.check(Permission.READ_CONTACTS)) {
			plates.add(createContactsPlate());
		}
	}

	private boolean isPermissionGranted(Plate currentPlate) {
		PlateType type = currentPlate.getType();
		// Only the two permission plate types are re-checked, against the same permission used to
		// add them; any other type passes.
		switch (type) {
			case PERMISSION_CONTACTS:
				return permissionChecker.check(Permission.READ_CONTACTS);
			case PERMISSION_EXTERNAL_STORAGE:
				return permissionChecker.check(Permission.WRITE_EXTERNAL_STORAGE);
			default:
				return true;
		}
	}

	/**
	 * All rules must agree; an empty list means the plate can be shown.
	 */
	private boolean canBeShown(List<ShowRule> showRules) {
		for (ShowRule r : showRules) {
			if (!r.canBeShown(context)) {
				return false;
			}
		}
		return true;
	}

	private void addRuleIfMissing(Plate p, Event event, ShowRule r) {
		if (!hasCounterRule(p.getShowRules(), event)) {
			p.addShowRules(Collections.singletonList(r));
		}
	}

	/**
	 * Matches by event alone, so a CounterRule for that event with any bounds counts as present.
	 */
	private boolean hasCounterRule(List<ShowRule> rules, Event event) {
		for (ShowRule r : rules) {
			if (r instanceof CounterRule && ((CounterRule) r).getEvent() == event) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Per-plate counter: persistent and in-memory storage are both keyed by the plate id and the
	 * event name.
	 */
	private ShowRule createAbandonedRule(String plateId, StorageProvider storageProvider) {
		return new CounterRule(0, 0, Event.ABANDONED,
				new Period.DatePeriod(
						storageProvider.getPersistentStorage(plateId, Event.ABANDONED.name()),
						1),
				storageProvider.getInMemoryStorage(plateId, Event.ABANDONED.name()));
	}

	private ShowRule createPostponedRule(String plateId, StorageProvider storageProvider) {
		return new CounterRule(0, 0, Event.POSTPONED,
				new Period.DatePeriod(
						storageProvider.getPersistentStorage(plateId, Event.POSTPONED.name()),
						1),
				storageProvider.getInMemoryStorage(plateId, Event.POSTPONED.name())
		);
	}

	/**
	 * The persistent storage is requested under the same fixed keys for every plate rather than
	 * the plate id; the plate id goes to the rule itself.
	 */
	private ShowRule createOnePlatePerDayRule(String plateId, StorageProvider storageProvider) {
		return new OnePlatePerDayRule(plateId, storageProvider.getPersistentStorage(
				"_root", ""
		), clock);
	}

	@Keep
	private int getTimesShown() {
		// Reads the IMPRESSION counter's period value; if several exist the last wins, and 0 is
		// returned with no plate or no such rule.
		int timesShown = 0;
		if (null != currentPlate) {
			for (ShowRule rule : currentPlate.getShowRules()) {
				if (rule instanceof CounterRule) {
					CounterRule counterRule = (CounterRule) rule;
					if (counterRule.getEvent() == EventsAcceptor.Event.IMPRESSION) {
						timesShown = counterRule.getPeriod().get();
					}
				}
			}
		}
		return timesShown;
	}

	@Keep
	private int getShowSequenceIndex() {
		// -1 means no plate or no ShowDaysSequenceRule; other rules keep the previous value, so
		// the last sequence rule in the list gives today's index.
		int showSequenceIndex = -1;
		if (null != currentPlate) {
			int currentDate = SequenceUtils.getCurrentDay(context);
			for (ShowRule rule : currentPlate.getShowRules()) {
				showSequenceIndex = rule instanceof ShowDaysSequenceRule
						? ((ShowDaysSequenceRule) rule).getShowDaysSequence().getIndexWithinSequence(currentDate) : showSequenceIndex;
			}
		}
		return showSequenceIndex;
	}

	@Keep
	public Context getContext() {
		// Returns the application context, so the AnalyticsContext checks in the handlers test
		// that object rather than the context passed in.
		return context.getApplicationContext();
	}

	@Keep
	private Plate getPlate() {
		return currentPlate;
	}

	private Plate createContactsPlate() {
		return createPredefinedPlate(PlateType.PERMISSION_CONTACTS, Permission.READ_CONTACTS);
	}

	private Plate createStoragePlate() {
		return createPredefinedPlate(PlateType.PERMISSION_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE);
	}

	/**
	 * The id is the type's string form, and all counters are stored under the type's pref key.
	 * Rules: a launch counter with bounds 5 and Integer.MAX_VALUE, an impression counter with
	 * bounds 0 and AppConstants.MAX_IMPRESSIONS, ACTION, POSTPONED and ABANDONED counters, and a
	 * permission condition.
	 */
	private Plate createPredefinedPlate(PlateType plateType, Permission permission) {
		PredefinedLegacyPlate plate = new PredefinedLegacyPlate();
		plate.setTypeId(plateType);
		plate.setId(plateType.toString());
		plate.addShowRules(Arrays.asList(
				createVersionRule(plateType, 5, Integer.MAX_VALUE, Event.LAUNCH),
				createVersionRule(plateType, 0, AppConstants.MAX_IMPRESSIONS, Event.IMPRESSION),
				createActionRule(plateType, Event.ACTION),
				createPermissionRule(permission),
				createActionRule(plateType, Event.POSTPONED),
				createActionRule(plateType, Event.ABANDONED)
		));
		return plate;
	}

	private ShowRule createActionRule(PlateType plateType, Event event) {
		return new CounterRule(0, 0, event,
				new Period.DatePeriod(
						storageProvider.getPersistentStorage(plateType.getPrefKey(), event.name()),
						1, 0),
				storageProvider.getInMemoryStorage(plateType.getPrefKey(), event.name())
		);
	}

	/**
	 * The VersionPeriod and the in-memory storage use the same pref key and event name.
	 */
	private ShowRule createVersionRule(PlateType plateType, int start, int end, Event event) {
		return new CounterRule(start, end, event,
				new Period.VersionPeriod(storageProvider.getPersistentStorage(plateType.getPrefKey(), event.name())),
				storageProvider.getInMemoryStorage(plateType.getPrefKey(), event.name())
		);
	}

	/**
	 * Passes when the permission's condition key equals the string form of false.
	 */
	private ShowRule createPermissionRule(Permission permission) {
		return new ConditionRule(Collections.singletonList(
				new Condition(PermissionMapper.toConditionKey(permission), Condition.Clause.EQUAL, String.valueOf(false))
		));
	}

	/**
	 * Collects the label for an analytics event and remembers whether the plate was null, so
	 * callers can skip logging.
	 */
	static class PlateLabelHolder {
		private final Plate plate;
		private boolean plateMissing;

		PlateLabelHolder(Plate plate) {
			this.plate = plate;
		}

		public String labelOf(String unknown) {
			String label;
			if (null == plate) {
				label = "";
				plateMissing = true;
			} else {
				label = plate.getLabel();
			}
			return label;
		}

		public boolean isPlateMissing() {
			return plateMissing;
		}
	}
}
