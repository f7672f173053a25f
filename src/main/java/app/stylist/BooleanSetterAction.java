/*
 * No-argument action that passes a fixed Boolean to a captured one-argument slot: FALSE for kind
 * 0, TRUE for any other kind.
 */
package app.stylist;

public final class BooleanSetterAction implements S5.a_2 {
    public final int kind;
    public final S5.c_2 slot;

    public BooleanSetterAction(S5.c_2 slot, int kind) {
        this.kind = kind;
        this.slot = slot;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                Boolean b = Boolean.FALSE;
                slot.a(b);
                return D5.D_2.a;
            default:
                b = Boolean.TRUE;
                slot.a(b);
                return D5.D_2.a;
        }
    }
}
