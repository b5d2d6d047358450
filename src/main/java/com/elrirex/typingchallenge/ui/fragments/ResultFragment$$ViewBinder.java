/*
 * Connects a ResultFragment to its layout. bind fills the wpm text, the sign-in hint, the six
 * keystroke and word count views and the refresh group. It hooks refresh, service and the three
 * share buttons to their handlers, and reads the good-word color into mWpmColor. unbind nulls the
 * nine view fields but leaves the color and the listeners in place, so the fragment must not use
 * these views after unbinding.
 */
package com.elrirex.typingchallenge.ui.fragments;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrirex.typingchallenge.R;

public class ResultFragment$$ViewBinder<T extends ResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field or method description if the id is absent from the
    // inflated layout. castView fails the same way if the view does not have the field's type.
    view = finder.findRequiredView(source, R.id.wpm, "field 'mWpmTV'");
    target.mWpmTV = finder.castView(view, R.id.wpm, "field 'mWpmTV'");
    view = finder.findRequiredView(source, R.id.sign_in_hint, "field 'mSignInHint'");
    // mSignInHint is declared as a plain View, so it is assigned without castView.
    target.mSignInHint = view;
    view = finder.findRequiredView(source, R.id.keystrokes_total, "field 'mKeystrokesTotalTV'");
    target.mKeystrokesTotalTV = finder.castView(view, R.id.keystrokes_total, "field 'mKeystrokesTotalTV'");
    view = finder.findRequiredView(source, R.id.keystrokes_good, "field 'mKeystrokesGoodTV'");
    target.mKeystrokesGoodTV = finder.castView(view, R.id.keystrokes_good, "field 'mKeystrokesGoodTV'");
    view = finder.findRequiredView(source, R.id.keystrokes_wrong, "field 'mKeystrokesWrongTV'");
    target.mKeystrokesWrongTV = finder.castView(view, R.id.keystrokes_wrong, "field 'mKeystrokesWrongTV'");
    view = finder.findRequiredView(source, R.id.words_total, "field 'mWordsTotalTV'");
    target.mWordsTotalTV = finder.castView(view, R.id.words_total, "field 'mWordsTotalTV'");
    view = finder.findRequiredView(source, R.id.words_good, "field 'mWordsGoodTV'");
    target.mWordsGoodTV = finder.castView(view, R.id.words_good, "field 'mWordsGoodTV'");
    view = finder.findRequiredView(source, R.id.words_wrong, "field 'mWordsWrongTV'");
    target.mWordsWrongTV = finder.castView(view, R.id.words_wrong, "field 'mWordsWrongTV'");
    // One lookup serves both the mRefresh field and the onClick handler, so the same view is
    // stored and also listens for clicks.
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh' and method 'onClick'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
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
    // The share buttons are not stored; they only send clicks to onFacebook, onGooglePlus and
    // onTwitter.
    view = finder.findRequiredView(source, R.id.facebook, "method 'onFacebook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onFacebook();
      }
    });
    view = finder.findRequiredView(source, R.id.gplus, "method 'onGooglePlus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onGooglePlus();
      }
    });
    view = finder.findRequiredView(source, R.id.twitter, "method 'onTwitter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onTwitter();
      }
    });
    // The color comes from the resources of the Context behind source. It is R.color.good_word,
    // the same resource GameFragment binds as its good-word color.
    Resources res = finder.getContext(source).getResources();
    target.mWpmColor = res.getColor(R.color.good_word);
  }

  @Override public void unbind(T target) {
    target.mWpmTV = null;
    target.mSignInHint = null;
    target.mKeystrokesTotalTV = null;
    target.mKeystrokesGoodTV = null;
    target.mKeystrokesWrongTV = null;
    target.mWordsTotalTV = null;
    target.mWordsGoodTV = null;
    target.mWordsWrongTV = null;
    target.mRefresh = null;
  }
}
