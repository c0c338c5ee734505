/*
 * Holds the data every plate shares and leaves texts, images and actions to subclasses. Members a
 * subclass does not override throw UnsupportedOperationException. Show rules receive plate events
 * through accept, and the view model mapper builds a PlateViewModel from whatever plate it is
 * handed.
 */
package ru.pelraro.mailbox.content;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.pelraro.mailbox.content.plates.ShowRule;
import ru.pelraro.presentation.EventsAcceptor;
import ru.pelraro.presentation.Plate;
import ru.pelraro.presentation.PlateViewModel;
import ru.pelraro.presentation.ViewModelMapper;

/**
 * A plate's id, type, show rules and statistics. An event goes to each rule that counts events.
 */
public abstract class BasePlate implements Plate {
    protected String mId;
    protected PlateType mTypeId;
    /**
     * getShowRules returns this list as is, so a caller's change to that list changes this plate's
     * rules. addShowRules appends and keeps duplicates.
     */
    protected final List<ShowRule> mShowRules = new ArrayList<>();
    /**
     * Starts empty, and getStatistics returns this same list, so adding to the result adds to the
     * plate.
     */
    private final List<AdsStatistic> mStatistics = new ArrayList<>();

    public void setId(String id) {
        mId = id;
    }

    public void setTypeId(PlateType typeId) {
        mTypeId = typeId;
    }

    public PlateType getTypeId() {
        return mTypeId;
    }

    @Override
    public String getId() {
        return mId;
    }

    /**
     * Reads the same field as getTypeId.
     */
    @Override
    public PlateType getType() {
        return mTypeId;
    }

    @Override
    public List<ShowRule> getShowRules() {
        return mShowRules;
    }

    @Override
    public void addShowRules(Collection<? extends ShowRule> rules) {
        mShowRules.addAll(rules);
    }

    @Override
    public List<AdsStatistic> getStatistics() {
        return mStatistics;
    }

    @Override
    public int getPlateTextId() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getConfirmBtnTextId() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getSocialShareType() {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<String> getDomains() {
        throw new UnsupportedOperationException();
    }

    @Override
    public ViewModelMapper getViewModelMapper() {
        // Reads from the plate argument, not from this one, so the mapper works for whichever
        // plate it is given.
        return (plate, presenter, context) -> new PlateViewModel(plate.getPlateText(context), plate.getPlateImgResId(),
                plate.getConfirmBtnText(context), plate.getPostponeBtnText(context));
    }

    @Override
    public void accept(Event event) {
        // Rules that do not implement EventsAcceptor are skipped. With no rules, the event goes
        // nowhere.
        for (ShowRule rule : mShowRules) {
            if (rule instanceof EventsAcceptor) {
                ((EventsAcceptor) rule).accept(event);
            }
        }
    }
}
