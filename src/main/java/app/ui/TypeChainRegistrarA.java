/*
 * On class load, registers TypeChainTarget with TextFormat three times in a chain. The first
 * registration uses a TypeFactory(1), and the next two use the results tagged 2 and 3. The final
 * chain is passed to TextFormat.build, whose result is discarded.
 */
package app.ui;

import app.ui.outfit.TextFormat;

public final class TypeChainRegistrarA implements n5.d_2 {
    public static final TypeChainRegistrarA INSTANCE = new TypeChainRegistrarA();

    static {
        Class<TypeChainTarget> cls = TypeChainTarget.class;
        Class<TypeChainTarget> cls2 = TypeChainTarget.class;
        TextFormat.build(TextFormat.register(TypeChainTarget.class, TextFormat.withTag(TextFormat.register(cls2, TextFormat.withTag(TextFormat.register(cls, new TypeFactory(1)), 2)), 3)));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        if (obj == null) {
            n5.e context = (n5.e) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
