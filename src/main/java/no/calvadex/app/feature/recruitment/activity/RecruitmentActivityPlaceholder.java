/*
 * Declares an empty final class with no fields or methods.
 */
package no.calvadex.app.feature.recruitment.activity;

public final class RecruitmentActivityPlaceholder {
}
