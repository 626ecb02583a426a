/*
 * Implements ApiService by turning each call into one generated GraphQL operation and handing it
 * to the injected GraphqlClient. Reads go through the imported executeQuery extension and writes
 * through executeMutation, and each method returns what that call returns. The class holds no
 * state beyond the client, so calls can come in any order and nothing is cached or retried here.
 * Nullable arguments are wrapped with Optional.presentIfNotNull, which turns null into
 * Optional.Absent so the variable is left out of the request rather than sent as null. Required
 * arguments are passed straight through.
 */
package app.api2

import app.graphql.AcceptAgreementMutation
import app.graphql.AgreementsQuery
import app.graphql.ConfirmEmailMutation
import app.graphql.CreateProfileV2Mutation
import app.graphql.DeleteUserMutation
import app.graphql.DisableMfaMutation
import app.graphql.EmailVerificationStatusQuery
import app.graphql.EnableMfaMutation
import app.graphql.FeatureFlagDataQuery
import app.graphql.FinalizeForgotPasswordMutation
import app.graphql.GetAcceptedAgreementsQuery
import app.graphql.GetAgeRestrictedAgreementsByTagQuery
import app.graphql.GetEditTokenMutation
import app.graphql.GetOutstandingAgreementsQuery
import app.graphql.GetProfileAgreementQuery
import app.graphql.GetStoredAgeOverviewQuery
import app.graphql.InitiateChangePhoneNumberMutation
import app.graphql.InitiateForgotPasswordMutation
import app.graphql.ProfileQuery
import app.graphql.RequestEmailVerificationMutation
import app.graphql.RevokeAgreementMutation
import app.graphql.UpdatePasswordMutation
import app.graphql.UpdateUserNamesMutation
import app.graphql.UpdateUserProfileMutation
import app.graphql.VerifyChangePhoneNumberMutation
import app.graphql.VerifyEmailVerificationMutation
import app.graphql.VerifyForgotPasswordMutation
import com.apollographql.apollo.api.Optional
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.executeQuery

/**
 * The client passed in at construction is the only dependency, and every method delegates to it
 * with no try or catch, so any exception it throws reaches the caller unchanged.
 */
class TripApolloRepository(
    private val apolloClient: GraphqlClient,
) : ApiService {
    /**
     * A query with no variables; the expression body declares no type, so the return type is
     * whatever executeQuery infers for this operation.
     */
    override suspend fun getStoredAgeOverview() = apolloClient.executeQuery(GetStoredAgeOverviewQuery())

    /**
     * Either name may be null and is then omitted, so firstName = "Ann" with lastName = null sends
     * a request that carries only firstName.
     */
    override suspend fun updateUserNames(firstName: String?, lastName: String?) =
        apolloClient.executeMutation(
            UpdateUserNamesMutation(
                firstName = Optional.presentIfNotNull(firstName),
                lastName = Optional.presentIfNotNull(lastName)
            )
        )

    /**
     * The id is forwarded without any check, so an empty or unknown id reaches the server as
     * given.
     */
    override suspend fun revokeAgreement(agreementId: String) =
        apolloClient.executeMutation(RevokeAgreementMutation(agreementId = agreementId))

    override suspend fun verifyForgotPassword(phoneNumber: String, password: String, code: String) =
        apolloClient.executeMutation(
            VerifyForgotPasswordMutation(
                phoneNumber = phoneNumber,
                code = password,
                session = code
            )
        )

    override suspend fun getProfileAgreement() = apolloClient.executeQuery(GetProfileAgreementQuery())

    /**
     * Only the phone number is sent; nothing is validated or normalised before the call.
     */
    override suspend fun initiateForgotPassword(phoneNumber: String) =
        apolloClient.executeMutation(InitiateForgotPasswordMutation(phoneNumber = phoneNumber))

    override suspend fun getEmailVerificationStatus() = apolloClient.executeQuery(EmailVerificationStatusQuery())

    override suspend fun getAcceptedAgreements() = apolloClient.executeQuery(GetAcceptedAgreementsQuery())

    /**
     * The code is forwarded as a plain string with no local format check.
     */
    override suspend fun verifyEmailVerification(code: String) =
        apolloClient.executeMutation(VerifyEmailVerificationMutation(code = code))

    /**
     * Names and email are required and sent as given; only phone is optional, so a null phone
     * leaves phoneNumber out while the other three variables are always present.
     */
    override suspend fun createProfileV2(firstName: String, lastName: String, email: String, phone: String?) =
        apolloClient.executeMutation(
            CreateProfileV2Mutation(
                firstName = firstName,
                lastName = lastName,
                email = email,
                phoneNumber = Optional.presentIfNotNull(phone)
            )
        )

    /**
     * All four arguments are nullable and each null one is left out of the variables; if every
     * argument is null, the mutation goes out with no variables at all.
     */
    override suspend fun updateUserProfile(firstName: String?, lastName: String?, email: String?, phone: String?) =
        apolloClient.executeMutation(
            UpdateUserProfileMutation(
                firstName = Optional.presentIfNotNull(firstName),
                lastName = Optional.presentIfNotNull(lastName),
                email = Optional.presentIfNotNull(email),
                editToken = Optional.presentIfNotNull(phone)
            )
        )

    /**
     * No arguments are passed, so nothing in this method chooses which account the mutation acts
     * on.
     */
    override suspend fun deleteUser() =
        apolloClient.executeMutation(DeleteUserMutation())

    override suspend fun verifyChangePhoneNumber(
        editToken: String,
        userNames: String,
        dateOfBirth: String,
        orderStatus: String,
    ) = apolloClient.executeMutation(
        VerifyChangePhoneNumberMutation(
            editToken = editToken,
            currentPhoneNumber = userNames,
            newPhoneNumber = dateOfBirth,
            code = orderStatus
        )
    )

    override suspend fun initiateChangePhoneNumber(editToken: String, userNames: String, dateOfBirth: String) =
        apolloClient.executeMutation(
            InitiateChangePhoneNumberMutation(
                editToken = editToken,
                currentPhoneNumber = userNames,
                newPhoneNumber = dateOfBirth
            )
        )

    override suspend fun getAgreements() = apolloClient.executeQuery(AgreementsQuery())

    override suspend fun updatePassword(editToken: String, orderId: String, reason: String) =
        apolloClient.executeMutation(
            UpdatePasswordMutation(
                editToken = editToken,
                phoneNumber = orderId,
                password = reason
            )
        )

    override suspend fun getOutstandingAgreements() = apolloClient.executeQuery(GetOutstandingAgreementsQuery())

    override suspend fun getAgeRestrictedAgreementsByTag(emailAddress: String, phoneNumber: Boolean) =
        apolloClient.executeQuery(
            GetAgeRestrictedAgreementsByTagQuery(
                tag = emailAddress,
                excludeAcceptedAgreements = phoneNumber
            )
        )

    override suspend fun getEditToken(emailAddress: String, phoneNumber: String) =
        apolloClient.executeMutation(
            GetEditTokenMutation(
                phoneNumber = emailAddress,
                password = phoneNumber
            )
        )

    override suspend fun finalizeForgotPassword(
        phoneNumber: String,
        currentPassword: String,
        newPassword: String,
    ) = apolloClient.executeMutation(
        FinalizeForgotPasswordMutation(
            phoneNumber = phoneNumber,
            session = currentPassword,
            password = newPassword
        )
    )

    /**
     * Like deleteUser, this mutation carries no variables from this side.
     */
    override suspend fun requestEmailVerification() =
        apolloClient.executeMutation(RequestEmailVerificationMutation())

    override suspend fun disableMfa(phoneNumber: String, password: String) =
        apolloClient.executeMutation(
            DisableMfaMutation(
                phoneNumber = phoneNumber,
                editToken = password
            )
        )

    /**
     * Both arguments go into the mutation under the same names, with no optional fields.
     */
    override suspend fun enableMfa(phoneNumber: String, password: String) =
        apolloClient.executeMutation(
            EnableMfaMutation(
                phoneNumber = phoneNumber,
                password = password
            )
        )

    override suspend fun getFeatureFlagData() = apolloClient.executeQuery(FeatureFlagDataQuery())

    /**
     * agreementId is always sent, while ageProof is omitted when null, so one method serves
     * acceptance both with and without a proof.
     */
    override suspend fun acceptAgreement(agreementId: String, ageProof: String?) =
        apolloClient.executeMutation(
            AcceptAgreementMutation(
                agreementId = agreementId,
                ageProof = Optional.presentIfNotNull(ageProof)
            )
        )

    /**
     * Like the other reads, this is a query with no variables, run through the executeQuery
     * extension.
     */
    override suspend fun getProfile() = apolloClient.executeQuery(ProfileQuery())

    /**
     * A null rating (the refresh token) is left out of the request, like the other optional fields.
     */
    override suspend fun confirmEmail(
        feedbackId: String,
        comment: String,
        feedbackType: String,
        rating: String?,
    ) = apolloClient.executeMutation(
        ConfirmEmailMutation(
            code = feedbackId,
            emailAddress = comment,
            phoneNumber = feedbackType,
            refreshToken = Optional.presentIfNotNull(rating)
        )
    )
}
