/*
 * Connects a GameFragment to its inflated layout. bind looks up the feeder output, player input
 * and timer views and stores them in the fragment's fields. It also sends refresh clicks to
 * onRefresh and loads both word colors from resources. unbind clears only the three view fields;
 * the color ints and the refresh listener stay in place.
 */
package com.elrirex.typingchallenge.ui.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrirex.typingchallenge.R;

public class GameFragment$$ViewBinder<T extends GameFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feeder_output, "field 'mFeederOutputTV'");
    target.mFeederOutputTV = finder.castView(view, R.id.feeder_output, "field 'mFeederOutputTV'");
    view = finder.findRequiredView(source, R.id.player_input, "field 'mPlayerInputET'");
    target.mPlayerInputET = finder.castView(view, R.id.player_input, "field 'mPlayerInputET'");
    view = finder.findRequiredView(source, R.id.timer, "field 'mTimerTV'");
    target.mTimerTV = finder.castView(view, R.id.timer, "field 'mTimerTV'");
    // The refresh view is not stored, only given a listener. The debouncing listener drops a click
    // that arrives before the previous one has been handled.
    view = finder.findRequiredView(source, R.id.refresh, "method 'onRefresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onRefresh();
      }
    });
    Resources res = finder.getContext(source).getResources();
    target.mWrongWordColor = res.getColor(R.color.wrong_word);
    target.mGoodWordColor = res.getColor(R.color.good_word);
  }

  @Override public void unbind(T target) {
    target.mFeederOutputTV = null;
    target.mPlayerInputET = null;
    target.mTimerTV = null;
  }
}
