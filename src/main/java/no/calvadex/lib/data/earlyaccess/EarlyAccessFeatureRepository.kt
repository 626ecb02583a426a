/*
 * Serves early-access feature data by calling a remote service and keeping fetched features in a
 * cache. getFeatures is the only method that writes the cache. getCachedFeatures and getFeature
 * read it without any network call, so they reflect whatever the cache currently holds. hasAccess
 * and isEnrolled return flags from service responses and leave the cache untouched.
 */
package no.calvadex.lib.data.earlyaccess

import app.api.models.ApiResponse
import earlyaccess.model.EarlyAccessFeature
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.mapSuccess
import no.calvadex.lib.data.recruitment.cache.RecruitmentCache
import service.EarlyAccessFeatureService

class EarlyAccessFeatureRepository constructor(
    private val earlyAccessFeatureService: EarlyAccessFeatureService,
    private val earlyAccessFeatureCache: RecruitmentCache
) : EarlyAccessRepository {

    /**
     * The Boolean is the response's removeEarlyAccessUser flag; the cache is left
     * unchanged.
     */
    override suspend fun hasAccess(featureId: String): Outcome<Boolean> =
        earlyAccessFeatureService.disableEarlyAccessFeature(featureId).mapSuccess { it.removeEarlyAccessUser }

    /**
     * On an error result, the message is wrapped in Outcome.Error and the cache is left unchanged.
     * On a RetryContext, the API models are converted and cached before being returned.
     */
    override suspend fun getFeatures(): Outcome<List<EarlyAccessFeature>> =
        earlyAccessFeatureService.getEarlyAccessFeatures().run {
            when (this) {
                is ApiResponse.ErrorResult -> Outcome.Error(errorMessageValue)
                is ApiResponse.RetryContext -> {
                    // apply yields the mapped list itself, so the following run wraps that same
                    // cached list in Success.
                    data.earlyAccessFeatures.map(EarlyAccessFeature::fromApiModel).apply {
                        earlyAccessFeatureCache.addCandidates(this)
                    }.run { Outcome.Success(this) }
                }
            }
        }

    /**
     * Yields the addEarlyAccessUser flag from the service's enable call.
     */
    override suspend fun isEnrolled(featureId: String): Outcome<Boolean> = earlyAccessFeatureService
        .enableEarlyAccessFeature(featureId).mapSuccess { it.addEarlyAccessUser }

    /**
     * Reads the current value of the observed candidates synchronously.
     */
    override fun getCachedFeatures(): List<EarlyAccessFeature> =
        earlyAccessFeatureCache.observeCandidates().value

    /**
     * Does a linear search by id. It returns null when no cached feature matches, and when ids
     * repeat the first match wins.
     */
    override fun getFeature(featureId: String): EarlyAccessFeature? =
        getCachedFeatures().firstOrNull { it.id == featureId }

}
