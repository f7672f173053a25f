/*
 * Requests a single current location. It builds a request, checks the cancellation token, passes a
 * call through b(0, ...), and forwards the outcome of that call into a completion source tied to
 * the token, whose task goes back to the caller.
 */
package app.location;

import A4.G_2;
import A4.e1_2;

import android.content.Context;
import android.os.WorkSource;

import e4.D_2;

public final class LocationClient extends c4.f_2 implements x4.b_2 {

    public static final m0.q_2 API;

    static {
        G_2 c = new G_2(25);
        API = new m0.q_2("LocationServices.API", new B4.b_2(4), c);
    }

    public LocationClient(Context context, m0.q_2 api, c4.b_2 options, c4.e settings) {
        super(context, api, options, settings);
    }

    public final D4.s_2 getCurrentLocation(D4.n_2 cancellationToken) {
        x4.h_2.a(102);
        x4.a_2 currentLocationRequest = new x4.a_2(10000L, 0, 102, Long.MAX_VALUE, false, 0, new WorkSource(null), null);
        // The token must not already be canceled; this check runs before anything is submitted.
        D_2.a("cancellationToken may not be already canceled", !cancellationToken.a.f());
        d4.j_2 builder = d4.j_2.b();
        builder.e = new m0.q_2(14, currentLocationRequest, cancellationToken, false);
        builder.d = 2415;
        D4.s_2 task = b(0, builder.a());
        D4.l_2 completionSource = new D4.l_2(cancellationToken);
        D4.r_2 forwarder = new D4.r_2(completionSource);
        task.getClass();
        e1_2 executor = D4.m_2.a;
        D4.s_2 resultTask = new D4.s_2();
        D4.o_2 continuation = new D4.o_2(executor, forwarder, resultTask, 0);
        // The continuation forwards the submitted task's outcome into completionSource, and the
        // caller receives completionSource.a rather than resultTask.
        task.b.o(continuation);
        task.m();
        return completionSource.a;
    }

}
