/*
 * Connects an IntroFragment to its layout. The like and play views are stored, and each sends
 * clicks to its handler. The disable view is stored without a cast, and the leaderboard and
 * service views only send clicks. unbind nulls the three stored views, but the click listeners
 * stay attached.
 */
package com.elrirex.typingchallenge.ui.fragments;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrirex.typingchallenge.R;

public class IntroFragment$$ViewBinder<T extends IntroFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so the layout
    // must contain every id used here.
    view = finder.findRequiredView(source, R.id.like, "field 'mLikeBtn' and method 'onLike'");
    target.mLikeBtn = finder.castView(view, R.id.like, "field 'mLikeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onLike();
      }
    });
    view = finder.findRequiredView(source, R.id.play, "field 'mPlayBtn' and method 'onPlay'");
    target.mPlayBtn = finder.castView(view, R.id.play, "field 'mPlayBtn'");
    // Each DebouncingOnClickListener ignores a click that comes before the last one has finished,
    // so a quick double tap on play calls onPlay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onPlay();
      }
    });
    // mDisable has the plain View type, so the found view goes into it directly and needs no
    // castView.
    view = finder.findRequiredView(source, R.id.disable, "field 'mDisable'");
    target.mDisable = view;
    view = finder.findRequiredView(source, R.id.leaderboard, "method 'onLeaderboard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onLeaderboard();
      }
    });
    view = finder.findRequiredView(source, R.id.service, "method 'onService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onService();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mLikeBtn = null;
    target.mPlayBtn = null;
    target.mDisable = null;
  }
}
