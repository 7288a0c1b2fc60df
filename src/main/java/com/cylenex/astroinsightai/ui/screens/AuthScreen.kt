/*
 * Lets the user sign in or register, and leaves once AuthViewModel reports success. The fields
 * feed login or register, and authState is collected as Compose state. An effect keyed on that
 * state navigates onward, choosing the target from whichever button was pressed last.
 */
package com.cylenex.astroinsightai.ui.screens

import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.navigation.NavController
import com.cylenex.astroinsightai.ui.navigation.Screen
import com.cylenex.astroinsightai.viewmodel.AuthState
import com.cylenex.astroinsightai.viewmodel.AuthViewModel

@Composable
fun AuthScreen(navController: NavController, authViewModel: AuthViewModel) {
    val state by authViewModel.authState.collectAsState()
    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    // A new account still needs its birth profile; a returning user goes to the Dashboard.
    var registering by remember { mutableStateOf(false) }

    // This reruns whenever a new state arrives, and Idle, Loading and Error do nothing here, so
    // the user stays on this screen to retry.
    LaunchedEffect(state) {
        if (state is AuthState.Success) {
            val next = if (registering) Screen.ProfileSetup else Screen.Dashboard
            // Auth leaves the back stack, so Back can't return to a finished sign-in.
            navController.navigate(next.route) { popUpTo(Screen.Auth.route) { inclusive = true } }
        }
    }

    AstroScreen("Sign In") {
        OutlinedTextField(email, { email = it }, label = { Text("Email") }, singleLine = true)
        OutlinedTextField(
            password,
            { password = it },
            label = { Text("Password") },
            singleLine = true,
            visualTransformation = PasswordVisualTransformation()
        )
        Button(onClick = { registering = false; authViewModel.login(email, password) }) {
            Text("Login")
        }
        // registering is set before register runs, so it already holds true when the Success state
        // reaches the effect above.
        Button(onClick = { registering = true; authViewModel.register(email, password) }) {
            Text("Register")
        }
        // A blank field produces the Error state at once, which shows here as Email and password
        // are required.
        LoadStatus(state is AuthState.Loading, (state as? AuthState.Error)?.message)
    }
}
