package firebase.installations

import app.firebase.ktx.KtxSingleton
import com.google.firebase.FirebaseApp
import firebase.installations.FirebaseInstallations

// Installations instance of the default Firebase app.
val KtxSingleton.installations: FirebaseInstallations
    get() = FirebaseInstallations.getInstance()

// Installations instance of the given Firebase app.
fun KtxSingleton.installations(app: FirebaseApp): FirebaseInstallations =
    FirebaseInstallations.getInstance(app)
