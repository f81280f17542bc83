/*
 * Converts data-layer account DTOs into app account models, and builds a JSONPath-style string
 * from parallel arrays that describe a nesting stack. The three functions share no state and can
 * be called in any order.
 */
package app.core

import app.account.AccountSso
import app.account.Account2
import app.account.Membership
import com.selvinor.account_data.dto.AccountDetailsDto
import com.selvinor.account_data.dto.SsoUserResponse

object AccountMapper {
    fun buildJsonPath(
        elementCount: Int,
        elementTypes: IntArray,
        keys: Array<String?>,
        arrayIndices: IntArray
    ): String {
        // The path starts at "$". Types 1 and 2 append "[index]", types 3 to 5 append "." plus the
        // key, and any other type adds nothing. For example, count 2, types [3, 1], keys ["items",
        // null] and indices [0, 4] give "$.items[4]". A null key leaves a bare "." behind. Every
        // array must hold at least elementCount entries, or indexing throws.
        val sb = StringBuilder("\$")
        for (i in 0 until elementCount) {
            when (elementTypes[i]) {
                // array scopes
                1, 2 -> {
                    sb.append('[').append(arrayIndices[i]).append(']')
                }

                // object scopes
                3, 4, 5 -> {
                    sb.append('.')
                    val key = keys[i]
                    if (key != null) {
                        sb.append(key)
                    }
                }
            }
        }
        return sb.toString()
    }

    fun mapAccountDetails(result: AccountDetailsDto): Account2 {
        return with(result) {
            // Copies each field one to one. membership stays null when membershipDto is null;
            // otherwise its two flags go into a new Membership.
            Account2(
                appVersion = appVersion,
                appleName = appleName,
                appleToken = appleToken,
                birthdate = birthdate,
                deviceType = deviceType,
                email = email,
                facebookName = facebookName,
                facebookToken = facebookToken,
                fullName = fullName,
                googleName = googleName,
                googleToken = googleToken,
                id = id,
                loyaltyPoint = loyaltyPoint,
                memberId = memberId,
                membership = membershipDto?.let { dto ->
                    Membership(
                        isHaveMembership = dto.isHaveMembership,
                        totalMembershipSubscribed = dto.totalMembershipSubscribed
                    )
                },
                msisdn = msisdn,
                newAccount = newAccount,
                points = points,
                referralCode = referralCode,
                status = status,
                token = token,
                otpType = otpType
            )
        }
    }

    fun mapSsoUserResponse(result: SsoUserResponse): AccountSso {
        // Every field is read through the nullable data wrapper, so a response without data yields
        // an AccountSso with all four fields null.
        return with(result) {
            AccountSso(
                memberId = data?.memberId,
                authorizationToken = data?.authorizationToken,
                refreshToken = data?.refreshToken,
                ssoState = data?.ssoState
            )
        }
    }
}
