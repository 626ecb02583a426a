package compose.singletons;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Holds stateless singletons. Each nested class has a private constructor and one eagerly created
 * static instance.
 */
@StabilityInferred(parameters = 1)
public final class ComposableSingletons {

    public static final int stable = 0;

    @NotNull
    public static final ComposableSingletons instance = new ComposableSingletons();

    /**
     * Reading OuterSingletonB.instance here runs that class's static init first, so this field is
     * never null once this class is initialized.
     */
    @NotNull
    private static final OuterSingletonB lambdaSingleton = OuterSingletonB.instance;

    /**
     * Private, so the static instance above stays the only one.
     */
    private ComposableSingletons() {
    }

    @NotNull
    public final OuterSingletonB getLambdaSingleton() {
        return lambdaSingleton;
    }

    /**
     * The same pattern one level down. Only InnerSingletonA has a getter; B through E are
     * reachable only through their own instance fields.
     */
    @StabilityInferred(parameters = 1)
    public static final class NestedSingletons {
        public static final int stable = 0;

        @NotNull
        public static final NestedSingletons instance = new NestedSingletons();

        /**
         * Set while this class initializes, from InnerSingletonA's already-created instance.
         */
        @NotNull
        private static final InnerSingletonA lambdaSingleton = InnerSingletonA.instance;

        private NestedSingletons() {
        }

        @NotNull
        public final InnerSingletonA getInnerSingleton() {
            return lambdaSingleton;
        }

        @StabilityInferred(parameters = 1)
        public static final class InnerSingletonA {
            public static final int stable = 0;

            @NotNull
            public static final InnerSingletonA instance = new InnerSingletonA();

            private InnerSingletonA() {
            }
        }

        @StabilityInferred(parameters = 1)
        public static final class InnerSingletonB {
            public static final int stable = 0;

            @NotNull
            public static final InnerSingletonB instance = new InnerSingletonB();

            private InnerSingletonB() {
            }
        }

        @StabilityInferred(parameters = 1)
        public static final class InnerSingletonC {
            public static final int stable = 0;

            @NotNull
            public static final InnerSingletonC instance = new InnerSingletonC();

            private InnerSingletonC() {
            }
        }

        @StabilityInferred(parameters = 1)
        public static final class InnerSingletonD {
            public static final int stable = 0;

            @NotNull
            public static final InnerSingletonD instance = new InnerSingletonD();

            private InnerSingletonD() {
            }
        }

        @StabilityInferred(parameters = 1)
        public static final class InnerSingletonE {
            public static final int stable = 0;

            @NotNull
            public static final InnerSingletonE instance = new InnerSingletonE();

            private InnerSingletonE() {
            }
        }
    }

    /**
     * Of the outer holders, only OuterSingletonB is referenced by the enclosing class; C through F
     * expose just their own instance.
     */
    @StabilityInferred(parameters = 1)
    public static final class OuterSingletonB {
        public static final int stable = 0;

        @NotNull
        public static final OuterSingletonB instance = new OuterSingletonB();

        private OuterSingletonB() {
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class OuterSingletonC {
        public static final int stable = 0;

        @NotNull
        public static final OuterSingletonC instance = new OuterSingletonC();

        private OuterSingletonC() {
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class OuterSingletonD {
        public static final int stable = 0;

        @NotNull
        public static final OuterSingletonD instance = new OuterSingletonD();

        private OuterSingletonD() {
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class OuterSingletonE {
        public static final int stable = 0;

        @NotNull
        public static final OuterSingletonE instance = new OuterSingletonE();

        private OuterSingletonE() {
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class OuterSingletonF {
        public static final int stable = 0;

        @NotNull
        public static final OuterSingletonF instance = new OuterSingletonF();

        private OuterSingletonF() {
        }
    }
}
