/*
 * Loading the class registers TypeChainTarget with TextFormat three times, each call taking the
 * previous result. The first call uses a TypeFactory(1), and the later two use that result tagged
 * 2 and then 3. The chain ends in TextFormat.build, whose result is dropped.
 */
package app.ui;

import app.ui.outfit.TextFormat;

public final class TypeChainRegistrarD implements n5.d_2 {
    public static final TypeChainRegistrarD INSTANCE = new TypeChainRegistrarD();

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
