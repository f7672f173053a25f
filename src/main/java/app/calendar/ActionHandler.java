/*
 * Click or deferred actions that branch on variant and read three stored objects, cast per branch.
 * Most branches update a MutableState, then call out to a callback, a view model job, a share helper or
 * an Android Intent, and return Unit. Variant 5 instead returns the decoded value. The order
 * of steps inside each branch decides what state is left behind when a call fails.
 */
package app.calendar;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.tryon.ui.ClosetViewModel;

import com.dallavia.app.data.local.db.ClothingItemEntity;
import com.dallavia.app.data.remote.update.AvailableAppUpdate;

import app.lookbook.LookbookShare;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.encoding.AbstractDecoder;

import androidx.compose.runtime.MutableState;

public final class ActionHandler implements kotlin.jvm.functions.Function0 {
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
                // Takes a copy of the selected ids and the current string from the MutableState,
                // then passes both to the Function2 in first.
                java.util.List persistentList = ((SnapshotStateList) this.second).toList();
                String str = (String) ((MutableState) this.third).getValue();
                ((kotlin.jvm.functions.Function2) this.first).invoke(persistentList, str);
                return kotlin.Unit.INSTANCE;
            case 1:
                // The flag is set to false before the callback runs, so it stays false even if the
                // callback throws.
                Boolean bool = Boolean.FALSE;
                ((MutableState) this.third).setValue(bool);
                ((kotlin.jvm.functions.Function1) this.first).invoke((String) this.second);
                return kotlin.Unit.INSTANCE;
            case 2:
                ClosetViewModel closetViewModel = (ClosetViewModel) this.first;
                ClothingItemEntity item = (ClothingItemEntity) this.second;
                MutableState mutableState2 = (MutableState) this.third;
                closetViewModel.getClass();
                // The getClass call above fails fast on a null view model. useOriginalCutout
                // launches the job on the view model's scope, and the flag is cleared as soon as it
                // returns.
                closetViewModel.useOriginalCutout(item);
                mutableState2.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 3:
                ((MutableState) this.third).setValue(null);
                // The MutableState is cleared to null before the LookbookShare call, which gets
                // the context and the prompt held in second.
                LookbookShare.INSTANCE.openGeminiWithPrompt((Context) this.first, (String) this.second);
                return kotlin.Unit.INSTANCE;
            case 4:
                StringBuilder sb = new StringBuilder();
                // The rating comes from the MutableIntState, so 4 gives the first line Attire v1.3.1
                // Feedback (4/5 stars); the subject below uses the ★ symbol in place of /5 stars.
                String str2 = "Attire v1.3.1 Feedback (" + ((MutableIntState) this.second).getIntValue() + "/5 stars)";
                State mutableState = (MutableState) this.third;
                sb.append(str2 + '\n');
                // The Note line is added only when the note text is not blank, and
                // the text is trimmed before it is appended.
                if (!StringsKt.isBlank((String) mutableState.getValue())) {
                    sb.append("Note: " + StringsKt.trim((CharSequence) (String) mutableState.getValue()).toString() + '\n');
                }
                String string = sb.toString();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", "Attire v1.3.1 Feedback (" + ((MutableIntState) this.second).getIntValue() + "★)");
                intent.putExtra("android.intent.extra.TEXT", string);
                // The chooser wraps the SEND intent and is started on the context held in first.
                Intent createChooser = Intent.createChooser(intent, "Send Attire Feedback");
                ((Context) this.first).startActivity(createChooser);
                return kotlin.Unit.INSTANCE;
            case 5:
                DeserializationStrategy deserializer = (DeserializationStrategy) this.second;
                // A non-nullable target with a null mark in the input decodes to null
                if (!deserializer.getDescriptor().isNullable() && !((AbstractDecoder) this.first).decodeNotNullMark()) {
                    return ((AbstractDecoder) this.first).decodeNull();
                }
                // Otherwise the value comes from decodeSerializableValue with third as its second
                // argument, and that result is returned instead of Unit.
                return ((AbstractDecoder) this.first).decodeSerializableValue(deserializer, this.third);
            default:
                Context context = (Context) this.second;
                AvailableAppUpdate availableAppUpdate = (AvailableAppUpdate) this.third;
                ((kotlin.jvm.functions.Function0) this.first).invoke();
                // The action in first has already run at this point, whether or not the activity
                // starts. Any Throwable from parsing the URL or starting the activity goes to
                // a failure result instead of escaping invoke.
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(availableAppUpdate.getDownloadUrl())));
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
