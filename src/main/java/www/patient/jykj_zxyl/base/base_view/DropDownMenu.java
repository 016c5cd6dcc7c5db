/*
 * Builds a row of equal-width tabs over a content view and opens one tab's panel at a time over
 * that content. setDropDownMenu must run first: it creates the tabs, stores the panels by the same
 * index and stacks the content, the mask and the panel holder in one frame. A tab tap goes through
 * toggle, which either closes the open panel or moves the chosen panel into the holder and shows
 * the mask. The position field is shared by toggle, setPosition and setTabText, and closing the
 * menu or resetting the tab colours leaves it unchanged.
 */
package www.patient.jykj_zxyl.base.base_view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of filter tabs over a content view; a tab opens its panel over the content, under a dim
 * mask that closes it.
 */
public class DropDownMenu extends LinearLayout {

    private static final int SELECTED = Color.parseColor("#799DFE");
    private static final int NORMAL = Color.parseColor("#333333");

    private final LinearLayout tabBar;
    private final FrameLayout container;
    private final View mask;
    private final FrameLayout panelHolder;
    private final List<TextView> tabs = new ArrayList<>();
    private final List<View> panels = new ArrayList<>();
    /**
     * -1 means no tab has been chosen yet, so setTabText does nothing until a tab is tapped or
     * setPosition is called.
     */
    private int position = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    /**
     * The tab bar is 44 dp tall and the container takes the rest of the height through weight 1.
     * The mask and panel holder stay detached until setDropDownMenu adds them.
     */
    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        tabBar.setBackgroundColor(Color.WHITE);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (44 * getResources().getDisplayMetrics().density)));
        container = new FrameLayout(context);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mask = new View(context);
        mask.setBackgroundColor(0x88888888);
        mask.setOnClickListener(v -> closeMenu());
        panelHolder = new FrameLayout(context);
    }

    /** The tab titles, one panel per tab, and the content the panels open over. */
    public void setDropDownMenu(List<String> titles, List<View> popupViews, View contentView) {
        // Each call rebuilds the tabs from scratch, so calling it again replaces the earlier tabs
        // and panels rather than adding to them.
        tabBar.removeAllViews();
        tabs.clear();
        for (int i = 0; i < titles.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(NORMAL);
            tab.setOnClickListener(v -> toggle(index));
            tabBar.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);
        }
        panels.clear();
        // Panels are matched to tabs by index, so popupViews needs at least as many entries as
        // titles. Otherwise toggle throws when a later tab is tapped.
        panels.addAll(popupViews);
        container.removeAllViews();
        container.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Order matters here: the FrameLayout draws later children on top, so the content sits at
        // the bottom, then the mask, then the panel.
        mask.setVisibility(GONE);
        container.addView(mask, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        container.addView(panelHolder, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    private void toggle(int index) {
        // The child-count check makes a tap on the same tab reopen its panel after closeMenu,
        // because closeMenu keeps the position.
        if (index == position && panelHolder.getChildCount() > 0) {
            closeMenu();
            return;
        }
        setPosition(index);
        panelHolder.removeAllViews();
        View panel = panels.get(index);
        // A view can have only one parent, so the panel is detached first. The cast assumes that
        // parent is a FrameLayout.
        if (panel.getParent() != null) {
            ((FrameLayout) panel.getParent()).removeView(panel);
        }
        panelHolder.addView(panel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        mask.setVisibility(VISIBLE);
    }

    /** The tab that setTabText names. */
    public void setPosition(int position) {
        // Only sets the index and recolours the tabs. It does not open a panel.
        this.position = position;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(i == position ? SELECTED : NORMAL);
        }
    }

    public void setTabText(String text) {
        if (position >= 0 && position < tabs.size()) {
            tabs.get(position).setText(text);
        }
    }

    public void closeMenu() {
        // The position is kept, so setTabText still renames the last chosen tab after the menu
        // closes.
        panelHolder.removeAllViews();
        mask.setVisibility(GONE);
    }

    /** Shows no tab as chosen. */
    public void resetTabState() {
        // Only the colours change. The position stays, so setTabText still targets the last chosen
        // tab.
        for (TextView tab : tabs) {
            tab.setTextColor(NORMAL);
        }
    }
}
