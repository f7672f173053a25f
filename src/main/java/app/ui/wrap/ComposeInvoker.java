/*
 * Adapts a stored flag and content lambda into a two-argument function that renders ContentHost
 * with the given composer. The flags passed on always come from adjustChangedFlags(1) rather than
 * from the changed argument.
 */
package app.ui.wrap;

import app.ui.ContentHost;

import core.UnitValue;

import functions.SuspendFunction2;

import runtime.ComposeNodeUpdater;
import runtime.UiComposer;

public final class ComposeInvoker implements SuspendFunction2 {
    public final boolean flag;
    public final SuspendFunction2 content;

    public ComposeInvoker(boolean flag, SuspendFunction2 content, int unused) {
        this.flag = flag;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        UiComposer composer = (UiComposer)composerArg;
        int flags = ComposeNodeUpdater.adjustChangedFlags(1);
        ContentHost.render(this.flag, this.content, composer, flags);
        return UnitValue.INSTANCE;
    }
}
