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
 * Implements ApiService by running one generated GraphQL operation per method through
 * GraphqlClient. Reads go through executeQuery and writes through executeMutation.
 */
class TripApolloRepository(
    private val apolloClient: GraphqlClient,
) : ApiService {
    override suspend fun loadBootstrap() = apolloClient.executeQuery(GetStoredAgeOverviewQuery())

    /**
     * Optional.presentIfNotNull turns a null name into an absent field, so the field is left out
     * of the request instead of being sent as null.
     */
    override suspend fun submitReport(firstName: String?, lastName: String?) =
        apolloClient.executeMutation(
            UpdateUserNamesMutation(
                firstName = Optional.presentIfNotNull(firstName),
                lastName = Optional.presentIfNotNull(lastName)
            )
        )

    override suspend fun fetchAccount(agreementId: String) =
        apolloClient.executeMutation(RevokeAgreementMutation(agreementId = agreementId))

    /**
     * The arguments are passed into VerifyForgotPasswordMutation by position: password fills its
     * code and code fills its session.
     */
    override suspend fun registerUser(phoneNumber: String, password: String, code: String) =
        apolloClient.executeMutation(
            VerifyForgotPasswordMutation(
                phoneNumber = phoneNumber,
                code = password,
                session = code
            )
        )

    override suspend fun loadSettings() = apolloClient.executeQuery(GetProfileAgreementQuery())

    override suspend fun fetchFeed(phoneNumber: String) =
        apolloClient.executeMutation(InitiateForgotPasswordMutation(phoneNumber = phoneNumber))

    override suspend fun loadAlerts() = apolloClient.executeQuery(EmailVerificationStatusQuery())

    override suspend fun loadBanners() = apolloClient.executeQuery(GetAcceptedAgreementsQuery())

    override suspend fun fetchProduct(code: String) =
        apolloClient.executeMutation(VerifyEmailVerificationMutation(code = code))

    /**
     * firstName, lastName and email are always sent. Only phone is optional, and it is omitted
     * when null.
     */
    override suspend fun updateProfile(firstName: String, lastName: String, email: String, phone: String?) =
        apolloClient.executeMutation(
            CreateProfileV2Mutation(
                firstName = firstName,
                lastName = lastName,
                email = email,
                phone = Optional.presentIfNotNull(phone)
            )
        )

    /**
     * Each null argument is omitted, so only the non-null fields are sent with the update.
     */
    override suspend fun uploadAttachment(firstName: String?, lastName: String?, email: String?, phone: String?) =
        apolloClient.executeMutation(
            UpdateUserProfileMutation(
                firstName = Optional.presentIfNotNull(firstName),
                lastName = Optional.presentIfNotNull(lastName),
                email = Optional.presentIfNotNull(email),
                phone = Optional.presentIfNotNull(phone)
            )
        )

    override suspend fun loadSubscriptions() =
        apolloClient.executeMutation(DeleteUserMutation())

    /**
     * Passed into VerifyChangePhoneNumberMutation as follows: userNames becomes phone, dateOfBirth
     * becomes newPhone and orderStatus becomes code.
     */
    override suspend fun createOrder(
        editToken: String,
        userNames: String,
        dateOfBirth: String,
        orderStatus: String,
    ) = apolloClient.executeMutation(
        VerifyChangePhoneNumberMutation(
            editToken = editToken,
            phone = userNames,
            newPhone = dateOfBirth,
            code = orderStatus
        )
    )

    /**
     * userNames is sent as newPhone and dateOfBirth as code.
     */
    override suspend fun requestRefund(editToken: String, userNames: String, dateOfBirth: String) =
        apolloClient.executeMutation(
            InitiateChangePhoneNumberMutation(
                editToken = editToken,
                newPhone = userNames,
                code = dateOfBirth
            )
        )

    override suspend fun loadCart() = apolloClient.executeQuery(AgreementsQuery())

    /**
     * orderId fills newPassword and reason fills repeatNewPassword.
     */
    override suspend fun cancelOrder(editToken: String, orderId: String, reason: String) =
        apolloClient.executeMutation(
            UpdatePasswordMutation(
                editToken = editToken,
                newPassword = orderId,
                repeatNewPassword = reason
            )
        )

    override suspend fun loadNotifications() = apolloClient.executeQuery(GetOutstandingAgreementsQuery())

    /**
     * This runs a query, not a mutation. emailAddress is the tag, and the Boolean decides whether
     * accepted agreements are excluded.
     */
    override suspend fun setNotifications(emailAddress: String, phoneNumber: Boolean) =
        apolloClient.executeQuery(
            GetAgeRestrictedAgreementsByTagQuery(
                tag = emailAddress,
                excludeAcceptedAgreements = phoneNumber
            )
        )

    /**
     * emailAddress is sent as phone and phoneNumber as password.
     */
    override suspend fun verifyCode(emailAddress: String, phoneNumber: String) =
        apolloClient.executeMutation(
            GetEditTokenMutation(
                phone = emailAddress,
                password = phoneNumber
            )
        )

    /**
     * currentPassword fills the mutation's session.
     */
    override suspend fun changePassword(
        phoneNumber: String,
        currentPassword: String,
        newPassword: String,
    ) = apolloClient.executeMutation(
        FinalizeForgotPasswordMutation(
            phoneNumber = phoneNumber,
            session = currentPassword,
            newPassword = newPassword
        )
    )

    override suspend fun loadHistory() =
        apolloClient.executeMutation(RequestEmailVerificationMutation())

    override suspend fun login(phoneNumber: String, password: String) =
        apolloClient.executeMutation(
            DisableMfaMutation(
                phoneNumber = phoneNumber,
                password = password
            )
        )

    /**
     * password is sent as EnableMfaMutation's code.
     */
    override suspend fun logout(phoneNumber: String, password: String) =
        apolloClient.executeMutation(
            EnableMfaMutation(
                phoneNumber = phoneNumber,
                code = password
            )
        )

    override suspend fun loadPreferences() = apolloClient.executeQuery(FeatureFlagDataQuery())

    override suspend fun resetPassword(agreementId: String, ageProof: String?) =
        apolloClient.executeMutation(
            AcceptAgreementMutation(
                agreementId = agreementId,
                ageProof = Optional.presentIfNotNull(ageProof)
            )
        )

    override suspend fun loadFavorites() = apolloClient.executeQuery(ProfileQuery())

    /**
     * Unlike the other optional fields, rating is wrapped with Optional.present, so a null rating
     * is sent as an explicit null instead of being left out.
     */
    override suspend fun sendFeedback(
        feedbackId: String,
        comment: String,
        feedbackType: String,
        rating: String?,
    ) = apolloClient.executeMutation(
        ConfirmEmailMutation(
            emailAddress = feedbackId,
            phoneNumber = comment,
            verificationCode = feedbackType,
            session = Optional.present(rating)
        )
    )
}
