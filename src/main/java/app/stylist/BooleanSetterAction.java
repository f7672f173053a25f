/*
 * No-argument action that passes a fixed Boolean to a captured one-argument slot: FALSE for kind
 * 0, TRUE for any other kind.
 */
package app.stylist;

public final class BooleanSetterAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 slot;

    public BooleanSetterAction(kotlin.jvm.functions.Function1 slot, int kind) {
        this.kind = kind;
        this.slot = slot;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                Boolean b = Boolean.FALSE;
                slot.invoke(b);
                return kotlin.Unit.INSTANCE;
            default:
                b = Boolean.TRUE;
                slot.invoke(b);
                return kotlin.Unit.INSTANCE;
        }
    }
}
