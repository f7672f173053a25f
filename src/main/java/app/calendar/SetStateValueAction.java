/*
 * Click action that writes its captured string into its captured MutableState each time it is
 * invoked.
 */
package app.calendar;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class SetStateValueAction implements Function0 {

    /**
     * Every index runs the same setValue call, so the index changes nothing in invoke; any int is
     * accepted, and values outside 0 to 5 reach the default case.
     */
    public final int index;

    public final MutableState state;
    public final String value;

    public SetStateValueAction(String value, MutableState state, int i) {
        this.index = i;
        this.value = value;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // Writes the same value on every call, so repeated clicks leave the state
                // unchanged after the first.
                state.setValue(value);
                return Unit.INSTANCE;
            case 1:
                state.setValue(value);
                return Unit.INSTANCE;
            case 2:
                state.setValue(value);
                return Unit.INSTANCE;
            case 3:
                state.setValue(value);
                return Unit.INSTANCE;
            case 4:
                state.setValue(value);
                return Unit.INSTANCE;
            case 5:
                state.setValue(value);
                return Unit.INSTANCE;
            default:
                state.setValue(value);
                return Unit.INSTANCE;
        }
    }
}
