/*
 * Adapts a stored flag and content lambda into a two-argument function that renders ContentHost
 * with the given composer. The flags passed on always come from updateChangedFlags(1) rather than
 * from the changed argument.
 */
package app.ui.wrap;

import app.ui.ContentHost;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeInvoker implements Function2 {
    public final boolean flag;
    public final Function2 content;

    public ComposeInvoker(boolean flag, Function2 content, int unused) {
        this.flag = flag;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer)composerArg;
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        ContentHost.render(this.flag, this.content, composer, flags);
        return Unit.INSTANCE;
    }
}
