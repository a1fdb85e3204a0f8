/*
 * Bundles three drawable resource ids (logo, a second logo slot and a push background) into a
 * value type, with twenty ready-made sets in the companion. Callers pick a set by its companion
 * property and read the ids from it. Equality, hashing and the string form are written out by
 * hand, and they cover the same three fields that the data class would.
 */
package app.weather.format

import app.location2.R
import app.strings.StringDecoder

/**
 * Each field holds an Android R.drawable id, so values are only meaningful within this app's
 * resource table.
 */
data class IconSet(
    val logo: Int,
    val logo3x: Int,
    val pushBg: Int
) {
    /**
     * In every predefined set, logo and logo3x point at the same drawable. Only the name suffix
     * differs between sets, so two sets compare equal only if their resource ids happen to match.
     */
    companion object {
        val alpha = IconSet(
            R.drawable.logo_alpha,
            R.drawable.logo_alpha,
            R.drawable.push_bg_alpha
        )

        val beta = IconSet(
            R.drawable.logo_beta,
            R.drawable.logo_beta,
            R.drawable.push_bg_beta
        )

        val gamma = IconSet(
            R.drawable.logo_gamma,
            R.drawable.logo_gamma,
            R.drawable.push_bg_gamma
        )

        val delta = IconSet(
            R.drawable.logo_delta,
            R.drawable.logo_delta,
            R.drawable.push_bg_delta
        )

        val epsilon = IconSet(
            R.drawable.logo_epsilon,
            R.drawable.logo_epsilon,
            R.drawable.push_bg_epsilon
        )

        val zeta = IconSet(
            R.drawable.logo_zeta,
            R.drawable.logo_zeta,
            R.drawable.push_bg_zeta
        )

        val eta = IconSet(
            R.drawable.logo_eta,
            R.drawable.logo_eta,
            R.drawable.push_bg_eta
        )

        val theta = IconSet(
            R.drawable.logo_theta,
            R.drawable.logo_theta,
            R.drawable.push_bg_theta
        )

        val iota = IconSet(
            R.drawable.logo_iota,
            R.drawable.logo_iota,
            R.drawable.push_bg_iota
        )

        val kappa = IconSet(
            R.drawable.logo_kappa,
            R.drawable.logo_kappa,
            R.drawable.push_bg_kappa
        )

        val lambda = IconSet(
            R.drawable.logo_lambda,
            R.drawable.logo_lambda,
            R.drawable.push_bg_lambda
        )

        val mu = IconSet(
            R.drawable.logo_mu,
            R.drawable.logo_mu,
            R.drawable.push_bg_mu
        )

        val nu = IconSet(
            R.drawable.logo_nu,
            R.drawable.logo_nu,
            R.drawable.push_bg_nu
        )

        val xi = IconSet(
            R.drawable.logo_xi,
            R.drawable.logo_xi,
            R.drawable.push_bg_xi
        )

        val omicron = IconSet(
            R.drawable.logo_omicron,
            R.drawable.logo_omicron,
            R.drawable.push_bg_omicron
        )

        val pi = IconSet(
            R.drawable.logo_pi,
            R.drawable.logo_pi,
            R.drawable.push_bg_pi
        )

        val rho = IconSet(
            R.drawable.logo_rho,
            R.drawable.logo_rho,
            R.drawable.push_bg_rho
        )

        val sigma = IconSet(
            R.drawable.logo_sigma,
            R.drawable.logo_sigma,
            R.drawable.push_bg_sigma
        )

        val tau = IconSet(
            R.drawable.logo_tau,
            R.drawable.logo_tau,
            R.drawable.push_bg_tau
        )

        val upsilon = IconSet(
            R.drawable.logo_upsilon,
            R.drawable.logo_upsilon,
            R.drawable.push_bg_upsilon
        )
    }

    /**
     * Compares by identity first, then field by field in declaration order, and stops at the first
     * mismatch. Any field added later must be added here and in hashCode to keep the two
     * consistent.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is IconSet -> false
        logo != other.logo -> false
        logo3x != other.logo3x -> false
        pushBg != other.pushBg -> false
        else -> true
    }

    /**
     * Uses the usual 31-multiplier fold, and Int overflow simply wraps. For example, logo=1,
     * logo3x=2 and pushBg=3 give 1, then 31*1+2=33, then 31*33+3=1026.
     */
    override fun hashCode(): Int {
        var result = logo
        result = 31 * result + logo3x
        result = 31 * result + pushBg
        return result
    }

    /**
     * Interleaves four decoded strings with the three ids, in the order logo, logo3x, pushBg.
     */
    override fun toString(): String = "${StringDecoder.decode("")}$logo${StringDecoder.decode("")}$logo3x${StringDecoder.decode("")}$pushBg${StringDecoder.decode("")}"
}
