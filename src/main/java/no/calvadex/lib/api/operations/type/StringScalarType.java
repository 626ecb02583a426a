package no.calvadex.lib.api.operations.type;

import com.apollographql.apollo.api.CustomScalarType;

/** The GraphQL String scalar, reached by the selections as Companion, StringScalarCompanion or INSTANCE. */
public final class StringScalarType {
    public static final Companion Companion = new Companion();
    public static final Companion INSTANCE = Companion;

    public static class StringScalarCompanion {
        private static final CustomScalarType type = new CustomScalarType("String", "kotlin.String");

        public static CustomScalarType getType() {
            return type;
        }
    }

    public static final class Companion extends StringScalarCompanion {
    }
}
