/*
 * Defers one outfit feedback write: the id, int feedback and text wait until a receives the
 * connection object.
 */
package com.dallavia.app.data.local.db;

import H2.a_2;
import S5.c_2;

public final class FeedbackUpdateAction implements c_2 {
    public final int feedback;
    public final String id;
    public final String text;

    public FeedbackUpdateAction(String id, int feedback, String text) {
        this.feedback = feedback;
        this.id = id;
        this.text = text;
    }

    @Override
    public final Object a(Object obj) {
        a_2 connection = (a_2) obj;
        // Passes feedback before id, unlike the constructor's id-first order.
        return OutfitDao_Impl.executeUpdateFeedback(this.feedback, this.id, this.text, connection);
    }
}
