/*
 * Builds KoinApplication instances. Every public entry point funnels into createKoinApp, which
 * gets a new application from KoinApplication.c.a(), runs the optional configuration function on
 * it, and then calls c() on it only when eager creation is requested. startKoin and startKoinWith
 * always request eager creation. createKoin never passes a configuration function.
 */
package koin;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.koin.core.KoinApplication;

public final class KoinModuleKt {

    @K9.a_2
    @NotNull
    public static final KoinApplication startKoin(@Nullable OfferDetails offerDetails) {
        // A null offerDetails and a null declaration both reach createKoinApp as no configuration,
        // so the configuration step is skipped.
        return createKoinApp(true, offerDetails != null ? offerDetails.getDeclaration() : null);
    }

    @K9.a_2
    @NotNull
    public static final KoinApplication startKoinWith(@Nullable Function1<? super KoinApplication, Unit> function1) {
        return createKoinApp(true, function1);
    }

    @K9.a_2
    @NotNull
    public static final KoinApplication createKoin(boolean createEagerInstances) {
        return createKoinApp(createEagerInstances, null);
    }

    @K9.a_2
    @NotNull
    public static final KoinApplication createKoinApp(boolean createEagerInstances, @Nullable Function1<? super KoinApplication, Unit> function1) {
        KoinApplication koinApplication = KoinApplication.c.a();
        // The configuration runs before c(), so anything it sets up is already in place when eager
        // creation happens.
        if (function1 != null) {
            function1.invoke(koinApplication);
        }
        if (createEagerInstances) {
            koinApplication.c();
        }
        return koinApplication;
    }

    /**
     * Bit 1 of mask replaces createEagerInstances with true, and bit 2 replaces function1 with
     * null. For example, mask 3 ignores both arguments and behaves like createKoinApp(true, null).
     */
    public static KoinApplication createKoinApp$default(boolean createEagerInstances, Function1 function1, int mask, Object obj) {
        if ((mask & 1) != 0) {
            createEagerInstances = true;
        }
        if ((mask & 2) != 0) {
            function1 = null;
        }
        return createKoinApp(createEagerInstances, function1);
    }
}
