/*
 * Superhero screen: items tagged Superhero, fetched through SuperheroViewModel and listed by
 * ItemsScreen as Superhelden.
 */
@file:JvmName("SuperheroUi")

package app.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.viewmodel.SuperheroViewModel

@Composable
fun SuperheroScreen(navController: NavHostController, viewModel: SuperheroViewModel, color: Long) =
    ItemsScreen("Superhelden", color, navController, load { viewModel.items() })
