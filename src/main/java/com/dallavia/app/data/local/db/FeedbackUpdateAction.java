/*
 * Defers one outfit feedback write: the id, int feedback and text wait until invoke receives the
 * connection object.
 */
package com.dallavia.app.data.local.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class FeedbackUpdateAction implements Function1 {
    public final int feedback;
    public final String id;
    public final String text;

    public FeedbackUpdateAction(String id, int feedback, String text) {
        this.feedback = feedback;
        this.id = id;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        // Passes feedback before id, unlike the constructor's id-first order.
        return OutfitDao_Impl.executeUpdateFeedback(this.feedback, this.id, this.text, connection);
    }
}
