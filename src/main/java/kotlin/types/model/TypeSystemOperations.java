/*
 * Declares the full set of queries and transforms that a type system implementation must answer,
 * expressed mostly over the marker interfaces, so callers work without concrete type classes.
 * Extending TypeEqualityChecker means an implementation also supplies areEqualTypes. Methods
 * annotated Nullable use null to report that no result exists, while NotNull ones must return a
 * value. Several methods differ only in that contract, so pick the variant that matches how the
 * caller wants absence handled.
 */
package kotlin.types.model;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.reflect.jvm.internal.impl.types.x0_2;

public interface TypeSystemOperations extends TypeEqualityChecker {

    @NotNull TypeVariance getTypeArgumentVariance(@NotNull UiState typeArgument);

    /**
     * Unlike getArgumentAt, which is NotNull, this may return null, so callers must check the
     * result.
     */
    @Nullable UiState getArgumentOrNull(@NotNull SimpleTypeMarker type, int index);

    @NotNull FlexibleTypeMarker getUpperBoundForCapture(@NotNull SimpleTypeMarker type);

    /**
     * Returns a non-null SimpleTypeMarker for any KotlinTypeMarker; compare lowerBound, which has
     * the same signature.
     */
    @NotNull SimpleTypeMarker lowerBoundOrSelf(@NotNull KotlinTypeMarker type);

    boolean isInlineClass(@NotNull KotlinTypeMarker type);

    boolean isPrimitiveType(@NotNull TypeConstructorBase type);

    boolean isStubType(@NotNull KotlinTypeMarker type);

    @Nullable TypeAliasMarker getTypeAliasFor(@NotNull SimpleTypeMarker type);

    boolean isDynamic(@NotNull KotlinTypeMarker type);

    boolean isFlexibleType(@NotNull KotlinTypeMarker type);

    /**
     * Shares its signature with withNullability; withNullabilityOf is the variant that keeps
     * SimpleTypeMarker on both sides.
     */
    @NotNull KotlinTypeMarker makeNullable(@NotNull KotlinTypeMarker type, boolean isNullable);

    @NotNull KotlinTypeMarker withNullability(@NotNull KotlinTypeMarker type, boolean nullable);

    @NotNull Collection<KotlinTypeMarker> getSupertypesOf(@NotNull TypeConstructorBase constructor);

    boolean isIntegerLiteral(@NotNull KotlinTypeMarker type);

    @NotNull SimpleTypeMarker lowerBound(@NotNull KotlinTypeMarker type);

    @NotNull MonthHeaderKt getTypeParameterClassifier(@NotNull SimpleTypeMarker type);

    @NotNull UiState getTypeArgumentFor(@NotNull TypeVariableMarker typeVariable);

    boolean isUnderKotlinPackage(@NotNull SimpleTypeMarker type);

    boolean isClassType(@NotNull KotlinTypeMarker type);

    boolean isCapturedStarProjection(@NotNull UiState typeArgument);

    @Nullable KotlinTypeMarker getTypeParameterOrNull(@NotNull UiState typeArgument);

    /**
     * Narrows to SimpleTypeMarker or returns null, so a null result must be handled before use.
     */
    @Nullable SimpleTypeMarker asFlexibleType(@NotNull KotlinTypeMarker type);

    @NotNull SimpleTypeMarker createTypeFromClass(@NotNull ClassDescriptorMarker clazz);

    @NotNull KotlinTypeMarker upperBoundIfFlexible(@NotNull KotlinTypeMarker type);

    boolean isDenotable(@NotNull SimpleTypeMarker type);

    @NotNull UiState getArgumentFromParameter(@NotNull MonthHeaderKt typeConstructor, int index);

    @Nullable ClassifierMarker getClassFqNameUnsafe(@NotNull FlexibleTypeMarker type);

    @Nullable ClassDescriptorMarker asCapturedType(@NotNull KotlinTypeMarker type);

    @NotNull SimpleTypeMarker withNullabilityOf(@NotNull SimpleTypeMarker type, boolean nullable);

    boolean isTypeParameter(@NotNull SimpleTypeMarker type);

    @NotNull SimpleTypeMarker createSimpleType(@NotNull ClassDescriptorMarker type);

    boolean isError(@NotNull SimpleTypeMarker type);

    /**
     * Returns only a count, while getArguments returns the list itself for the same input type.
     */
    int argumentsCount(@NotNull KotlinTypeMarker type);

    @NotNull FlexibleTypeMarker getTypeAliasUnderlyingType(@NotNull TypeAliasMarker type);

    @NotNull TypeConstructorBase typeConstructor(@NotNull SimpleTypeMarker type);

    @NotNull TypeConstructorBase typeConstructorOf(@NotNull KotlinTypeMarker type);

    int parametersCount(@NotNull MonthHeaderKt argumentsList);

    boolean isNothingType(@NotNull TypeConstructorBase type);

    boolean areEqualConstructors(@NotNull TypeConstructorBase first, @NotNull TypeConstructorBase second);

    @NotNull List<TypeParameterMarker> getParameters(@NotNull TypeConstructorBase constructor);

    boolean isMarkedNullable(@NotNull KotlinTypeMarker type);

    int getParameterCount(@NotNull TypeConstructorBase constructor);

    @NotNull List<UiState> getArguments(@NotNull KotlinTypeMarker type);

    @Nullable TypeParameterMarker getCaptureFromType(@NotNull TypeConstructorBase argumentConstructor);

    /**
     * The return value is a Nullable List, so callers must tell null apart from an empty list.
     */
    @Nullable List<FlexibleTypeMarker> getSupertypes(@NotNull SimpleTypeMarker simpleType, @NotNull TypeConstructorBase constructor);

    @Nullable TypeParameterMarker getTypeParameterOwner(@NotNull TypeConstructorMarker parameter);

    /**
     * The wildcard bound lets callers pass a collection of any marker subtype, for example a List
     * of SimpleTypeMarker.
     */
    @NotNull KotlinTypeMarker intersectTypes(@NotNull Collection<? extends KotlinTypeMarker> types);

    @NotNull List<KotlinTypeMarker> getSupertypesList(@NotNull TypeParameterMarker typeParameter);

    @NotNull UiState getArgumentAt(@NotNull KotlinTypeMarker type, int index);

    @NotNull TypeParameterMarker getParameterAt(@NotNull TypeConstructorBase constructor, int index);

    boolean isAbstract(@NotNull ClassifierMarker type);

    boolean isRawType(@NotNull TypeConstructorBase constructor);

    @Nullable KotlinTypeMarker getExpandedType(@NotNull ClassifierMarker type);

    /**
     * Despite the plural name, it returns a single NotNull UiState, unlike getArguments, which
     * returns a List.
     */
    @NotNull UiState getArgumentsOf(@NotNull KotlinTypeMarker type);

    boolean isFinalClass(@NotNull SimpleTypeMarker type);

    /**
     * Takes a TypeCheckMode and may return null, so callers need a fallback when no
     * SimpleTypeMarker results.
     */
    @Nullable SimpleTypeMarker withVariance(@NotNull SimpleTypeMarker capturedTypeConstructor, @NotNull TypeCheckMode variance);

    boolean isInterface(@NotNull TypeConstructorBase constructor);

    /**
     * Returns a TypeCheckMode, not a TypeVariance; getTypeArgumentVariance and getSupertypeOf are
     * the methods that return TypeVariance.
     */
    @NotNull TypeCheckMode getVariance(@NotNull ClassifierMarker type);

    boolean isLocal(@NotNull TypeConstructorBase constructor);

    boolean isSingleClassifier(@NotNull KotlinTypeMarker type);

    /**
     * Returns the nested type x0_2.c_2 from another package, so callers also depend on that class.
     */
    @NotNull x0_2.c_2 getTypeConstructorKind(@NotNull SimpleTypeMarker type);

    /**
     * The second parameter is Nullable, so implementations must accept null there.
     */
    boolean isSubtypeOfClass(@NotNull TypeParameterMarker superType, @Nullable TypeConstructorBase subType);

    boolean isSimpleType(@NotNull KotlinTypeMarker type);

    @NotNull Collection<KotlinTypeMarker> getSubtypes(@NotNull SimpleTypeMarker type);

    boolean isSingleton(@NotNull KotlinTypeMarker type);

    @NotNull TypeVariableMarker getTypeConstructorOf(@NotNull ClassifierMarker type);

    @NotNull TypeVariance getSupertypeOf(@NotNull TypeParameterMarker typeParameter);

    boolean isPrimitive(@NotNull KotlinTypeMarker type);

    boolean isNothingOrNullable(@NotNull KotlinTypeMarker type);

    boolean isNullableType(@NotNull KotlinTypeMarker type);

    boolean isTypeAliasType(@NotNull ClassifierMarker type);

    @Nullable TypeParameterReference getTypeParameterOf(@NotNull ClassDescriptorMarker typeParameter);

    boolean isProjection(@NotNull SimpleTypeMarker type);

    @Nullable ClassifierMarker getClassifierFqName(@NotNull SimpleTypeMarker type);

    boolean isSameOrSubtype(@NotNull TypeConstructorBase simpleType);

    boolean isStarProjection(@NotNull TypeConstructorBase typeConstructor);

    /**
     * Accepts only a FlexibleTypeMarker, so broader markers must be narrowed before they are
     * passed in.
     */
    boolean isCompanion(@NotNull FlexibleTypeMarker type);
}
