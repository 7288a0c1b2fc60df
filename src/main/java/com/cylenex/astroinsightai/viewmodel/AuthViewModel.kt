/*
 * Holds the sign-in state that the Auth and Settings screens act on. login and register build
 * different requests but share authenticate. authenticate checks the input, calls the server in
 * viewModelScope, stores a returned user with PreferencesManager, and publishes Idle, Loading,
 * Success or Error through authState. logout and deleteAccount clear that stored user again.
 */
package com.cylenex.astroinsightai.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.cylenex.astroinsightai.Constants
import com.cylenex.astroinsightai.data.local.PreferencesManager
import com.cylenex.astroinsightai.data.model.CreateUserRequest
import com.cylenex.astroinsightai.data.model.LoginRequest
import com.cylenex.astroinsightai.data.model.User
import com.cylenex.astroinsightai.data.network.RetrofitClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * Signs users up, in and out against the users table. The signed-in user's id is stored with
 * PreferencesManager, where AstroViewModel and MainActivity read it.
 */
class AuthViewModel(application: Application) : AndroidViewModel(application) {

    private val apiService = RetrofitClient.apiService
    private val preferencesManager = PreferencesManager(application)
    private val TAG = "AuthViewModel"

    private val _authState = MutableStateFlow<AuthState>(AuthState.Idle)
    val authState: StateFlow<AuthState> = _authState

    fun login(email: String, password: String) {
        authenticate(email, password) {
            apiService.login(LoginRequest(Constants.APP_ID, email, password))
        }
    }

    fun register(email: String, password: String) {
        authenticate(email, password) {
            apiService.createUser(
                CreateUserRequest(
                    Constants.APP_ID,
                    Constants.TABLE_USERS,
                    User(email = email, password = password)
                )
            )
        }
    }

    /**
     * Login and register differ only in their call: both need both fields, and both store the
     * user the server answers with.
     */
    private fun authenticate(email: String, password: String, call: suspend () -> Response<User>) {
        // This is checked before any coroutine starts, so blank input sets Error at once and sends
        // no request.
        if (email.isBlank() || password.isBlank()) {
            _authState.value = AuthState.Error("Email and password are required")
            return
        }

        viewModelScope.launch {
            // Each tap launches its own coroutine, so with two requests in flight, the one that
            // finishes last sets the final state.
            _authState.value = AuthState.Loading
            try {
                val response = call()
                val user = response.body()
                // A 2xx answer without a user id still counts as a failure; for example, a 200
                // with no id gives Authentication failed: 200.
                if (response.isSuccessful && user?.id != null) {
                    // The user is saved before Success is published, so the screen that navigates
                    // on Success finds the id already stored.
                    preferencesManager.saveUser(user.id, user.email)
                    _authState.value = AuthState.Success(user)
                } else {
                    Log.e(TAG, "Authentication failed: ${response.code()}")
                    // Only a 401 gets the wording Invalid email or password; any other code, for
                    // example 500, reads Authentication failed: 500.
                    _authState.value = AuthState.Error(
                        if (response.code() == 401) "Invalid email or password"
                        else "Authentication failed: ${response.code()}"
                    )
                }
            } catch (e: Exception) {
                Log.e(TAG, "Authentication error", e)
                // Network and parsing failures land here, and an exception without a message shows
                // Unknown error.
                _authState.value = AuthState.Error(e.message ?: "Unknown error")
            }
        }
    }

    fun logout() {
        preferencesManager.clearUser()
        // The state goes back to Idle so that AuthScreen, which navigates on Success, stays put
        // when it is shown again after logout.
        _authState.value = AuthState.Idle
    }

    /**
     * onResult runs on the main thread. A deleted account is also signed out, so Auth starts
     * afresh.
     */
    fun deleteAccount(userId: String, onResult: (Boolean) -> Unit) {
        viewModelScope.launch {
            val deleted = try {
                apiService.deleteUser(userId).isSuccessful
            } catch (e: Exception) {
                Log.e(TAG, "Account delete error", e)
                false
            }
            // A failed delete, including a thrown error, leaves the user signed in and only
            // reports false.
            if (deleted) logout()
            onResult(deleted)
        }
    }
}
