/*
 * On class load, registers TypeChainTarget with TextFormat four times in a chain. The first
 * registration uses a TypeFactory(1), and each later one uses the previous result tagged 2, 3 and
 * then 4. The final chain is passed to TextFormat.build, whose result is discarded.
 */
package app.ui;

import app.ui.outfit.TextFormat;

public final class TypeChainRegistrarDeep implements n5.d_2 {
    public static final TypeChainRegistrarDeep INSTANCE = new TypeChainRegistrarDeep();

    static {
        Class<TypeChainTarget> cls = TypeChainTarget.class;
        Class<TypeChainTarget> cls2 = TypeChainTarget.class;
        Class<TypeChainTarget> cls3 = TypeChainTarget.class;
        TextFormat.build(TextFormat.register(TypeChainTarget.class,
                TextFormat.withTag(TextFormat.register(cls3, TextFormat.withTag(TextFormat.register(cls2, TextFormat.withTag(TextFormat.register(cls, new TypeFactory(1)), 2)), 3)), 4)));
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
