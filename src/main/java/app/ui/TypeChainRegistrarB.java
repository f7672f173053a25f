/*
 * When the class is loaded, TypeChainTarget is registered with TextFormat three times. It starts
 * from a TypeFactory(1), then registers the results tagged 2 and 3 in turn. The final chain goes
 * to TextFormat.build, and the returned value is not kept.
 */
package app.ui;

import app.ui.outfit.TextFormat;

public final class TypeChainRegistrarB implements n5.d_2 {
    public static final TypeChainRegistrarB INSTANCE = new TypeChainRegistrarB();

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
