/*
 * Bus event that carries a finished round's word lists to the results screen; it keeps the given
 * list references, so later changes to those lists show through.
 */
package com.elrirex.typingchallenge.logic.bus;

import java.util.List;

public class ResultEvent {
    private final List<String> mTypedWords;
    private final List<String> mOriginalWords;

    public ResultEvent(List<String> originalWords, List<String>  typedWords) {
        mTypedWords = typedWords;
        mOriginalWords = originalWords;
    }

    public List<String> getTypedWords() {
        return mTypedWords;
    }

    public List<String> getOriginalWords() {
        return mOriginalWords;
    }
}
