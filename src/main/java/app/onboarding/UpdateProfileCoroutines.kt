/*
 * The onboarding chip updates: style gender, age group and a toggled aesthetic, each written to
 * the profile by the same task the studio profile screen uses.
 */
package app.onboarding

import app.ui.settings.ProfileDeleteTask
import app.ui.settings.ProfileRefreshTask
import app.ui.settings.ProfileSyncTask
import app.ui.settings.ProfileViewModel

suspend fun UpdateGenderCoroutine(viewModel: ProfileViewModel, gender: String) =
    ProfileSyncTask(viewModel, gender).run()

suspend fun UpdateAgeGroupCoroutine(viewModel: ProfileViewModel, ageGroup: String) =
    ProfileRefreshTask(viewModel, ageGroup).run()

suspend fun UpdateAestheticCoroutine(viewModel: ProfileViewModel, aesthetic: String) =
    ProfileDeleteTask(viewModel, aesthetic).run()
