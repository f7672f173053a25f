/*
 * Click or deferred actions that branch on variant and read three stored objects, cast per branch.
 * Most branches update a w0.V_2, then call out to a callback, a view model job, a share helper or
 * an Android Intent, and return D5.D_2.a. Variant 5 instead returns the decoded value. The order
 * of steps inside each branch decides what state is left behind when a call fails.
 */
package app.calendar;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.X_2;

import closet.ClosetViewModel;
import app.tryon.ui.UseOriginalCutoutJob;

import com.dallavia.app.data.local.db.ClothingItemEntity;
import com.dallavia.app.data.remote.update.AvailableAppUpdate;

import app.lookbook.LookbookShare;

import r6.m0_2;

import app.ui.outfit.c0_2;

import w0.O0_2;
import w0.V_2;
import w0.a0_2;

public final class ActionHandler implements S5.a_2 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public ActionHandler(Object obj, Object obj2, Object obj3, int i) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Takes field c of the value l() returns, typed as an A0.c_2 list, and the current
                // string from the V_2, then passes both to the S5.e in first.
                A0.c_2 persistentList = ((G0.v_2) this.second).l().c;
                String str = (String) ((V_2) this.third).getValue();
                ((S5.e) this.first).invoke(persistentList, str);
                return D5.D_2.a;
            case 1:
                // The flag is set to false before the callback runs, so it stays false even if the
                // callback throws.
                Boolean bool = Boolean.FALSE;
                ((V_2) this.third).setValue(bool);
                ((S5.c_2) this.first).a((String) this.second);
                return D5.D_2.a;
            case 2:
                ClosetViewModel closetViewModel = (ClosetViewModel) this.first;
                ClothingItemEntity item = (ClothingItemEntity) this.second;
                V_2 mutableState2 = (V_2) this.third;
                closetViewModel.getClass();
                // The getClass call above fails fast on a null view model. The job is launched on
                // the scope X_2.g returns, and the flag is cleared as soon as d6.y_2.v returns.
                d6.y_2.v(X_2.g(closetViewModel), null, null, new UseOriginalCutoutJob(closetViewModel, item, null), 3);
                mutableState2.setValue(Boolean.FALSE);
                return D5.D_2.a;
            case 3:
                ((V_2) this.third).setValue(null);
                // The V_2 is cleared to null before the LookbookShare.ALTERNATE call, which gets
                // the context and the prompt held in second.
                LookbookShare.ALTERNATE.openGeminiWithPrompt((Context) this.first, (String) this.second);
                return D5.D_2.a;
            case 4:
                StringBuilder sb = new StringBuilder();
                // The rating comes from g() on the a0_2, so 4 gives the first line Attire v1.3.1
                // Feedback (4/5 stars); the subject below uses the ★ symbol in place of /5 stars.
                String str2 = "Attire v1.3.1 Feedback (" + ((a0_2) this.second).g() + "/5 stars)";
                O0_2 mutableState = (V_2) this.third;
                sb.append(str2 + '\n');
                // The Note line is added only when a6.l_2.A returns false for the note text, and
                // the text goes through a6.l_2.R before it is appended.
                if (!a6.l_2.A((String) mutableState.getValue())) {
                    sb.append("Note: " + a6.l_2.R((String) mutableState.getValue()).toString() + '\n');
                }
                String string = sb.toString();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", "Attire v1.3.1 Feedback (" + ((a0_2) this.second).g() + "★)");
                intent.putExtra("android.intent.extra.TEXT", string);
                // The chooser wraps the SEND intent and is started on the context held in first.
                Intent createChooser = Intent.createChooser(intent, "Send Attire Feedback");
                ((Context) this.first).startActivity(createChooser);
                return D5.D_2.a;
            case 5:
                n6.a_2 deserializer = (n6.a_2) this.second;
                // A non-nullable target with a null mark in the input decodes to null
                if (!deserializer.getDescriptor().isNullable() && !((m0_2) this.first).decodeNotNullMark()) {
                    return ((m0_2) this.first).decodeNull();
                }
                // Otherwise the value comes from decodeSerializableValue with third as its second
                // argument, and that result is returned instead of D5.D_2.a.
                return ((m0_2) this.first).decodeSerializableValue(deserializer, this.third);
            default:
                Context context = (Context) this.second;
                AvailableAppUpdate availableAppUpdate = (AvailableAppUpdate) this.third;
                ((S5.a_2) this.first).invoke();
                // The action in first has already run at this point, whether or not the activity
                // starts. Any Throwable from parsing the URL or starting the activity goes to
                // c0_2.a instead of escaping invoke.
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(availableAppUpdate.getDownloadUrl())));
                } catch (Throwable th) {
                    c0_2.a(th);
                }
                return D5.D_2.a;
        }
    }
}
