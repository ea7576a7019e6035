/*
 * Builds GraphQL operation text as plain Kotlin strings for a checkout session, with no parsing or
 * validation of the result. get wraps a user selection from getUserResponseQuery and a
 * checkoutSession field from getCheckoutResponseQuery in one named query, and it declares the
 * variables that field references. getCheckoutResponse gives a similar selection set with no field
 * arguments and no variables. getCryptocurrencyQuotes is a separate, self-contained operation. The
 * only input is the Boolean that adds or drops the shippingMethods selection. Each call builds a
 * new string from literals, so no state is shared and call order does not matter.
 */
package com.paypal.pyplcheckout.services.queries

/**
 * Stateless singleton: it holds no fields, and each function's output depends only on its Boolean
 * argument, if it has one. The four checkout selections (two branches in each of two functions)
 * are separate literals that repeat the same fields. A field added to or removed from one of them
 * is not carried to the others, so a change to the shared fields has to be made in every copy that
 * should have it.
 */
object CheckoutQuery {

     /**
      * Returns a complete GraphQL query document: the operation header with its variable
      * declarations, then a root selection holding the user field and the checkoutSession field
      * side by side. Only $token is declared non-null, so it is the one variable the caller's
      * variables map must always carry. The other five are declared nullable with no default.
      * Every variable declared here is referenced somewhere in getCheckoutResponseQuery: $token,
      * $dcvv and $productName on checkoutSession, $userCountry on supportedFundingSources,
      * $country on allowedCardIssuers and $returnAllPlans on fundingOptions. Renaming or dropping
      * one on either side leaves the document invalid under GraphQL's rule that declared and used
      * variables must match.
      */
     fun get(isShippingCallBackEnabled: Boolean): String {
        // The \$ escape makes Kotlin emit a literal dollar sign; without it, $token would be read
        // as a Kotlin string template. The header ends in "{", and the user block follows with no
        // whitespace between them. The checkout part loses its leading blank line to trimIndent,
        // so the text reads "...}checkoutSession(". Braces are GraphQL punctuators, so this
        // adjacency still tokenizes correctly. The final "}" closes the operation's root selection
        // set and must stay the last piece appended.
        return ("query GET_USER_AND_CHECKOUT_SESSION(\n"
                + "    \$token: String!\n"
                + "    \$returnAllPlans: Boolean\n"
                + "    \$userCountry: CountryCodes\n"
                + "    \$country: CountryCodes\n"
                + "    \$dcvv: String\n"
                + "    \$productName: String\n"
                + ") {" + getUserResponseQuery() + getCheckoutResponseQuery(isShippingCallBackEnabled) + "}")
    }

    /**
     * Returns only the checkoutSession field with its arguments and full selection set, not an
     * operation, so it cannot be sent on its own. It references six variables that it does not
     * declare, which means it is usable only inside an operation that declares them, as get does.
     * Both branches are built the same way: a long regular-string concatenation, then raw strings,
     * and one trimIndent over the whole parenthesised sum. trimIndent drops the blank first and
     * last lines and removes the smallest common indentation. Whitespace carries no meaning in
     * GraphQL, so this only shortens the text.
     */
    fun getCheckoutResponseQuery(isShippingCallBackEnabled: Boolean): String {
        // shippingMethods is only requested when the shipping callback is enabled
        if(isShippingCallBackEnabled) {
            // The enabled result joins three literals, and the splice points decide the nesting.
            // The first literal ends just after the cart's total block, while cart is still open.
            // The middle raw string adds shippingMethods at that point, so shippingMethods becomes
            // a field of cart, not of checkoutSession. The third literal begins with the "}" that
            // closes cart, then closes checkoutSession at its very end after userAction. Inside
            // raw strings, backslash escapes do not work, so ${'$'}returnAllPlans is how a literal
            // dollar sign reaches the output.
            return (" \n"
                    +"            checkoutSession(\n"
                    +"                token: \$token,\n"
                    +"                dcvv: \$dcvv,\n"
                    +"                productName: \$productName\n"
                    +"            ) {\n"
                    +"                shippingAddresses {\n"
                    +"                    addressId\n"
                    +"                    name {\n"
                    +"                        fullName\n"
                    +"                        givenName\n"
                    +"                        familyName\n"
                    +"                    }\n"
                    +"                    line1\n"
                    +"                    line2\n"
                    +"                    city\n"
                    +"                    state\n"
                    +"                    country\n"
                    +"                    postalCode\n"
                    +"                    fullAddress\n"
                    +"                    isDefault\n"
                    +"                    isPrimary\n"
                    +"                    isDisabled\n"
                    +"                    isSelected\n"
                    +"                }\n"
                    +"                supportedFundingSources(\n"
                    +"                    userCountry: \$userCountry\n"
                    +"                ) {\n"
                    +"                    brand\n"
                    +"                    brandLogoUrl {href}\n"
                    +"                }\n"
                    +"                billingAddresses {\n"
                    +"                    addressId\n"
                    +"                    line1\n"
                    +"                    line2\n"
                    +"                    city\n"
                    +"                    state\n"
                    +"                    postalCode\n"
                    +"                    country\n"
                    +"                    fullAddress\n"
                    +"                    isSelected\n"
                    +"                }\n"
                    +"                allowedCardIssuers(country: \$country) \n"
                    +"                checkoutSessionType\n"
                    +"                flags {\n"
                    +"                    allowChangePaymentMethod\n"
                    +"                    setStickyBillingAllowed\n"
                    +"                    hideCartDetails\n"
                    +"                    isSignupEligible\n"
                    +"                    showPPCreditOffer\n"
                    +"                    isChangeShippingAddressAllowed\n"
                    +"                    hideShipping\n"
                    +"                    isBillingAddressConsentRequired\n"
                    +"                    isBillingAgreement\n"
                    +"                    blockNonDomesticShipping\n"
                    +"                }\n"
                    +"                paymentContingencies {\n"
                    +"                    threeDomainSecure {\n"
                    +"                        status\n"
                    +"                        encryptedId\n"
                    +"                        redirectUrl {href}\n"
                    +"                        method\n"
                    +"                        parameter\n"
                    +"                        experience\n"
                    +"                    }\n"
                    +"                    threeDSContingencyData {\n"
                    +"                        name\n"
                    +"                        causeName\n"
                    +"                        resolution {\n"
                    +"                            type\n"
                    +"                            resolutionName\n"
                    +"                            paymentCard {\n"
                    +"                                id\n"
                    +"                                type\n"
                    +"                                number\n"
                    +"                                encryptedNumber\n"
                    +"                                bankIdentificationNumber\n"
                    +"                                billingAddress {\n"
                    +"                                    addressId\n"
                    +"                                    line1\n"
                    +"                                    line2\n"
                    +"                                    city\n"
                    +"                                    state\n"
                    +"                                    postalCode\n"
                    +"                                    country\n"
                    +"                                    fullAddress\n"
                    +"                                }\n"
                    +"                                expireYear\n"
                    +"                                expireMonth\n"
                    +"                                currencyCode\n"
                    +"                                cardProductClass\n"
                    +"                                partialFpan\n"
                    +"                            } \n"
                    +"                            contingencyContext {\n"
                    +"                                source\n"
                    +"                                reason\n"
                    +"                                referenceId\n"
                    +"                                deviceDataCollectionUrl {href} \n"
                    +"                                jwtSpecification { \n"
                    +"                                    jwtIssuer\n"
                    +"                                    jwtOrgUnitId\n"
                    +"                                    type\n"
                    +"                                    jwtDuration\n"
                    +"                                } \n"
                    +"                            }\n"
                    +"                        }\n"
                    +"                    }\n"
                    +"                    confirmCreditCardCvvData {\n"
                    +"                        encryptedId\n"
                    +"                        lastFourDigits\n"
                    +"                        type\n"
                    +"                    }\n"
                    +"                    sepaMandateAcceptanceNeeded {\n"
                    +"                        id\n"
                    +"                        nickname\n"
                    +"                        type\n"
                    +"                        routingNumber\n"
                    +"                        accountNumber\n"
                    +"                        accountNumberShort\n"
                    +"                        bankIdentifierCode\n"
                    +"                        currencyCode\n"
                    +"                        beneficiaries {\n"
                    +"                            fullName\n"
                    +"                        }\n"
                    +"                        billingAddress {\n"
                    +"                            country\n"
                    +"                            fullAddress\n"
                    +"                        }\n"
                    +"                        issuer {\n"
                    +"                            name\n"
                    +"                            city\n"
                    +"                            country\n"
                    +"                            branchLocation\n"
                    +"                        }\n"
                    +"                        creditor {\n"
                    +"                            id\n"
                    +"                            name\n"
                    +"                            address {\n"
                    +"                                country\n"
                    +"                                fullAddress\n"
                    +"                            }\n"
                    +"                        }\n"
                    +"                    }\n"
                    + "                    needConsentForBankAccountInfoRetrieval {encryptedId}\n"
                    + "                    needRealTimeBalanceForBankAccount {encryptedId}\n"
                    + "                    strongCustomerAuthenticationRequired {contextId}\n"
                    +"                }\n"
                    +"                merchant {\n"
                    +"                    merchantId\n"
                    +"                    name\n"
                    +"                    country\n"
                    +"                }\n"
                    +"                \n"
                    +"                buyer {\n"
                    +"                    eligibleToHoldBalance\n"
                    +"                }\n"
                    +"                \n"
                    +"                cart {\n"
                    +"                    cartId\n"
                    +"                    intent\n"
                    +"                    billingToken\n"
                    +"                    billingType\n"
                    +"                    description\n"
                    +"                    items {\n"
                    +"                        description\n"
                    +"                        name\n"
                    +"                        unitPrice {currencyFormatSymbolISOCurrency}\n"
                    +"                        quantity\n"
                    +"                        total {\n"
                    +"                            currencyFormatSymbolISOCurrency\n"
                    +"                            currencyValue\n"
                    +"                        }\n"
                    +"                        details\n"
                    +"                    }\n"
                    +"                    totalAllowedOverCaptureAmount {\n"
                    +"                        currencyCode\n"
                    +"                        currencyFormat\n"
                    +"                        currencyValue\n"
                    +"                        currencySymbol\n"
                    +"                        currencyFormatSymbolISOCurrency\n"
                    +"                     }\n"
                    +"                    amounts {\n"
                    +"                        handlingFee {currencyFormatSymbolISOCurrency}\n"
                    +"                        insurance {currencyFormatSymbolISOCurrency}\n"
                    +"                        shippingAndHandling {currencyFormatSymbolISOCurrency}\n"
                    +"                        subtotal {currencyFormatSymbolISOCurrency}\n"
                    +"                        tax {currencyFormatSymbolISOCurrency}\n"
                    +"                        total {\n"
                    +"                            currencyCode\n"
                    +"                            currencyFormat\n"
                    +"                            currencyFormatSymbolISOCurrency\n"
                    +"                            currencyValue\n"
                    +"                        }\n"
                    +"                    }\n"
                    +"                    cancelUrl {href}\n"
                    +"                    returnUrl {href}\n"
                    +"                    total {\n"
                    +"                        currencyCode\n"
                    +"                        currencyFormat\n"
                    +"                        currencyFormatSymbolISOCurrency\n"
                    +"                        currencyValue\n"
                    +"                    }\n        "

            +"""        
            shippingMethods {
                id
                label
                selected
                amount {
                    currencyFormat
                    currencyFormatSymbolISOCurrency
                    currencySymbol
                    currencyValue
                }
                type
            }
        """
            +"""
                }
                creditPPCOffers {
                    referenceId
                    content
                    trackingDetails {
                        clickUrl {href}
                        dismissUrl {href}
                    }
                }
                fundingOptions (
                    returnAllPlans: ${'$'}returnAllPlans
                ) {
                    id
                    fundingInstrument {
                        id
                        name
                        label
                        type
                        formattedType
                        instrumentSubType
                        lastDigits
                        image(size: L , type: png) {
                            url {href}
                        }
                        isPreferred
                        cryptocurrencyHoldingDetails {
                            symbol
                            quantity
                        }
                    }
                    availableAmount {
                        currencySymbol
                        currencyValue
                    }
                    plans {
                        soloPlan {id}
                        splitPlans {id}
                    }
                    allPlans {
                        id
                        primaryFundingOption {id}
                        secondaryFundingOptions {id}
                        fundingSources {
                            fundingInstrument {
                                id
                                name
                            }
                            fundingMethodType
                            amount {
                                currencyCode
                                currencyFormat
                                currencyFormatSymbolISOCurrency
                            }
                        }
                        backupFundingInstrument {
                            id
                            name
                            label
                            lastDigits
                        }
                        currencyConversion {
                            from {
                                currencyCode
                                currencyFormat
                                currencyFormatSymbolISOCurrency
                            }
                            to {
                                currencyCode
                                currencyFormat
                                currencyFormatSymbolISOCurrency
                            }
                            feeRate
                            spread
                            type
                            canChangeConversionType
                                convertedAmount {
                                    currencyFormat
                                    currencyFormatSymbolISOCurrency
                                }
                                rate
                            }
                            isSelected
                        }
                    }
                    userAction
                }
            """).trimIndent()


        }
        else{
            // Same text as the enabled branch minus the middle raw string. Here the "}" at the
            // start of the trailing raw string closes cart directly after its total block. Inside
            // currencyConversion, convertedAmount and rate are indented deeper than their
            // siblings, but only the braces set nesting. They still belong to currencyConversion,
            // isSelected belongs to allPlans, and userAction belongs to checkoutSession. Any field
            // change made here that should also apply with the callback enabled has to be repeated
            // in the branch above.
            return (" \n"
                    +"            checkoutSession(\n"
                    +"                token: \$token,\n"
                    +"                dcvv: \$dcvv,\n"
                    +"                productName: \$productName\n"
                    +"            ) {\n"
                    +"                shippingAddresses {\n"
                    +"                    addressId\n"
                    +"                    name {\n"
                    +"                        fullName\n"
                    +"                        givenName\n"
                    +"                        familyName\n"
                    +"                    }\n"
                    +"                    line1\n"
                    +"                    line2\n"
                    +"                    city\n"
                    +"                    state\n"
                    +"                    country\n"
                    +"                    postalCode\n"
                    +"                    fullAddress\n"
                    +"                    isDefault\n"
                    +"                    isPrimary\n"
                    +"                    isDisabled\n"
                    +"                    isSelected\n"
                    +"                }\n"
                    +"                supportedFundingSources(\n"
                    +"                    userCountry: \$userCountry\n"
                    +"                ) {\n"
                    +"                    brand\n"
                    +"                    brandLogoUrl {href}\n"
                    +"                }\n"
                    +"                billingAddresses {\n"
                    +"                    addressId\n"
                    +"                    line1\n"
                    +"                    line2\n"
                    +"                    city\n"
                    +"                    state\n"
                    +"                    postalCode\n"
                    +"                    country\n"
                    +"                    fullAddress\n"
                    +"                    isSelected\n"
                    +"                }\n"
                    +"                allowedCardIssuers(country: \$country) \n"
                    +"                checkoutSessionType\n"
                    +"                flags {\n"
                    +"                    allowChangePaymentMethod\n"
                    +"                    setStickyBillingAllowed\n"
                    +"                    hideCartDetails\n"
                    +"                    isSignupEligible\n"
                    +"                    showPPCreditOffer\n"
                    +"                    isChangeShippingAddressAllowed\n"
                    +"                    hideShipping\n"
                    +"                    isBillingAddressConsentRequired\n"
                    +"                    isBillingAgreement\n"
                    +"                    blockNonDomesticShipping\n"
                    +"                }\n"
                    +"                paymentContingencies {\n"
                    +"                    threeDomainSecure {\n"
                    +"                        status\n"
                    +"                        encryptedId\n"
                    +"                        redirectUrl {href}\n"
                    +"                        method\n"
                    +"                        parameter\n"
                    +"                        experience\n"
                    +"                    }\n"
                    +"                    threeDSContingencyData {\n"
                    +"                        name\n"
                    +"                        causeName\n"
                    +"                        resolution {\n"
                    +"                            type\n"
                    +"                            resolutionName\n"
                    +"                            paymentCard {\n"
                    +"                                id\n"
                    +"                                type\n"
                    +"                                number\n"
                    +"                                encryptedNumber\n"
                    +"                                bankIdentificationNumber\n"
                    +"                                billingAddress {\n"
                    +"                                    addressId\n"
                    +"                                    line1\n"
                    +"                                    line2\n"
                    +"                                    city\n"
                    +"                                    state\n"
                    +"                                    postalCode\n"
                    +"                                    country\n"
                    +"                                    fullAddress\n"
                    +"                                }\n"
                    +"                                expireYear\n"
                    +"                                expireMonth\n"
                    +"                                currencyCode\n"
                    +"                                cardProductClass\n"
                    +"                                partialFpan\n"
                    +"                            } \n"
                    +"                            contingencyContext {\n"
                    +"                                source\n"
                    +"                                reason\n"
                    +"                                referenceId\n"
                    +"                                deviceDataCollectionUrl {href} \n"
                    +"                                jwtSpecification { \n"
                    +"                                    jwtIssuer\n"
                    +"                                    jwtOrgUnitId\n"
                    +"                                    type\n"
                    +"                                    jwtDuration\n"
                    +"                                } \n"
                    +"                            }\n"
                    +"                        }\n"
                    +"                    }\n"
                    +"                    confirmCreditCardCvvData {\n"
                    +"                        encryptedId\n"
                    +"                        lastFourDigits\n"
                    +"                        type\n"
                    +"                    }\n"
                    +"                    sepaMandateAcceptanceNeeded {\n"
                    +"                        id\n"
                    +"                        nickname\n"
                    +"                        type\n"
                    +"                        routingNumber\n"
                    +"                        accountNumber\n"
                    +"                        accountNumberShort\n"
                    +"                        bankIdentifierCode\n"
                    +"                        currencyCode\n"
                    +"                        beneficiaries {\n"
                    +"                            fullName\n"
                    +"                        }\n"
                    +"                        billingAddress {\n"
                    +"                            country\n"
                    +"                            fullAddress\n"
                    +"                        }\n"
                    +"                        issuer {\n"
                    +"                            name\n"
                    +"                            city\n"
                    +"                            country\n"
                    +"                            branchLocation\n"
                    +"                        }\n"
                    +"                        creditor {\n"
                    +"                            id\n"
                    +"                            name\n"
                    +"                            address {\n"
                    +"                                country\n"
                    +"                                fullAddress\n"
                    +"                            }\n"
                    +"                        }\n"
                    +"                    }\n"
                    + "                    needConsentForBankAccountInfoRetrieval {encryptedId}\n"
                    + "                    needRealTimeBalanceForBankAccount {encryptedId}\n"
                    + "                    strongCustomerAuthenticationRequired {contextId}\n"
                    +"                }\n"
                    +"                merchant {\n"
                    +"                    merchantId\n"
                    +"                    name\n"
                    +"                    country\n"
                    +"                }\n"
                    +"                \n"
                    +"                buyer {\n"
                    +"                    eligibleToHoldBalance\n"
                    +"                }\n"
                    +"                \n"
                    +"                cart {\n"
                    +"                    cartId\n"
                    +"                    intent\n"
                    +"                    billingToken\n"
                    +"                    billingType\n"
                    +"                    description\n"
                    +"                    items {\n"
                    +"                        description\n"
                    +"                        name\n"
                    +"                        unitPrice {currencyFormatSymbolISOCurrency}\n"
                    +"                        quantity\n"
                    +"                        total {\n"
                    +"                            currencyFormatSymbolISOCurrency\n"
                    +"                            currencyValue\n"
                    +"                        }\n"
                    +"                        details\n"
                    +"                    }\n"
                    +"                    totalAllowedOverCaptureAmount {\n"
                    +"                        currencyCode\n"
                    +"                        currencyFormat\n"
                    +"                        currencyValue\n"
                    +"                        currencySymbol\n"
                    +"                        currencyFormatSymbolISOCurrency\n"
                    +"                     }\n"
                    +"                    amounts {\n"
                    +"                        handlingFee {currencyFormatSymbolISOCurrency}\n"
                    +"                        insurance {currencyFormatSymbolISOCurrency}\n"
                    +"                        shippingAndHandling {currencyFormatSymbolISOCurrency}\n"
                    +"                        subtotal {currencyFormatSymbolISOCurrency}\n"
                    +"                        tax {currencyFormatSymbolISOCurrency}\n"
                    +"                        total {\n"
                    +"                            currencyCode\n"
                    +"                            currencyFormat\n"
                    +"                            currencyFormatSymbolISOCurrency\n"
                    +"                            currencyValue\n"
                    +"                        }\n"
                    +"                    }\n"
                    +"                    cancelUrl {href}\n"
                    +"                    returnUrl {href}\n"
                    +"                    total {\n"
                    +"                        currencyCode\n"
                    +"                        currencyFormat\n"
                    +"                        currencyFormatSymbolISOCurrency\n"
                    +"                        currencyValue\n"
                    +"                    }\n        "

            +"""
                }
                creditPPCOffers {
                    referenceId
                    content
                    trackingDetails {
                        clickUrl {href}
                        dismissUrl {href}
                    }
                }
                fundingOptions (
                    returnAllPlans: ${'$'}returnAllPlans
                ) {
                    id
                    fundingInstrument {
                        id
                        name
                        label
                        type
                        formattedType
                        instrumentSubType
                        lastDigits
                        image(size: L , type: png) {
                            url {href}
                        }
                        isPreferred
                        cryptocurrencyHoldingDetails {
                            symbol
                            quantity
                        }
                    }
                    availableAmount {
                        currencySymbol
                        currencyValue
                    }
                    plans {
                        soloPlan {id}
                        splitPlans {id}
                    }
                    allPlans {
                        id
                        primaryFundingOption {id}
                        secondaryFundingOptions {id}
                        fundingSources {
                            fundingInstrument {
                                id
                                name
                            }
                            fundingMethodType
                            amount {
                                currencyCode
                                currencyFormat
                                currencyFormatSymbolISOCurrency
                            }
                        }
                        backupFundingInstrument {
                            id
                            name
                            label
                            lastDigits
                        }
                        currencyConversion {
                            from {
                                currencyCode
                                currencyFormat
                                currencyFormatSymbolISOCurrency
                            }
                            to {
                                currencyCode
                                currencyFormat
                                currencyFormatSymbolISOCurrency
                            }
                            feeRate
                            spread
                            type
                            canChangeConversionType
                                convertedAmount {
                                    currencyFormat
                                    currencyFormatSymbolISOCurrency
                                }
                                rate
                            }
                            isSelected
                        }
                    }
                    userAction
                }
            """).trimIndent()
        }
    }


    /**
     * Returns a bare selection set wrapped in its own braces, not a field and not an operation. It
     * contains no variable references, so it can be placed where no variables are declared.
     * Compared with getCheckoutResponseQuery, it has no checkoutSession(...) wrapper and no
     * totalAllowedOverCaptureAmount inside cart. It also passes no arguments to
     * supportedFundingSources, allowedCardIssuers or fundingOptions, so those fields resolve with
     * whatever the server does when arguments are absent. The Boolean again adds shippingMethods
     * only when true.
     */
    fun getCheckoutResponse(isShippingCallBackEnabled: Boolean) : String {
        // shippingMethods is only requested when the shipping callback is enabled
        if (isShippingCallBackEnabled) {
            // The opening "{" on the second line is paired with the last "}" in the trailing raw
            // string, right after userAction. In the query version, that same closing brace ends
            // checkoutSession. The regular-string part stops inside cart after total, and the
            // middle raw string splices shippingMethods into cart. The leading " \n" is a blank
            // first line that trimIndent removes, so the returned text starts at the opening
            // brace.
            return (" \n" +
                    "             {\n" +
                    "                shippingAddresses {\n" +
                    "                    addressId\n" +
                    "                    name {\n" +
                    "                        fullName\n" +
                    "                        givenName\n" +
                    "                        familyName\n" +
                    "                    }\n" +
                    "                    line1\n" +
                    "                    line2\n" +
                    "                    city\n" +
                    "                    state\n" +
                    "                    country\n" +
                    "                    postalCode\n" +
                    "                    fullAddress\n" +
                    "                    isDefault\n" +
                    "                    isPrimary\n" +
                    "                    isDisabled\n" +
                    "                    isSelected\n" +
                    "                }\n" +
                    "                supportedFundingSources {\n" +
                    "                    brand\n" +
                    "                    brandLogoUrl {href}\n" +
                    "                } \n" +
                    "                billingAddresses {\n" +
                    "                    addressId\n" +
                    "                    line1\n" +
                    "                    line2\n" +
                    "                    city\n" +
                    "                    state\n" +
                    "                    postalCode\n" +
                    "                    country\n" +
                    "                    fullAddress\n" +
                    "                    isSelected\n" +
                    "                }\n" +
                    "                allowedCardIssuers \n" +
                    "                checkoutSessionType\n" +
                    "                flags {\n" +
                    "                    allowChangePaymentMethod\n" +
                    "                    setStickyBillingAllowed\n" +
                    "                    hideCartDetails\n" +
                    "                    isSignupEligible\n" +
                    "                    showPPCreditOffer\n" +
                    "                    isChangeShippingAddressAllowed\n" +
                    "                    hideShipping\n" +
                    "                    isBillingAddressConsentRequired\n" +
                    "                    isBillingAgreement\n" +
                    "                    blockNonDomesticShipping\n" +
                    "                }\n" +
                    "                paymentContingencies {\n" +
                    "                    threeDomainSecure {\n" +
                    "                        status\n" +
                    "                        encryptedId\n" +
                    "                        redirectUrl {href}\n" +
                    "                        method\n" +
                    "                        parameter\n" +
                    "                        experience\n" +
                    "                    }\n" +
                    "                    threeDSContingencyData {\n" +
                    "                        name\n" +
                    "                        causeName\n" +
                    "                        resolution {\n" +
                    "                            type\n" +
                    "                            resolutionName\n" +
                    "                            paymentCard {\n" +
                    "                                id\n" +
                    "                                type\n" +
                    "                                number\n" +
                    "                                encryptedNumber\n" +
                    "                                bankIdentificationNumber\n" +
                    "                                billingAddress {\n" +
                    "                                    addressId\n" +
                    "                                    line1\n" +
                    "                                    line2\n" +
                    "                                    city\n" +
                    "                                    state\n" +
                    "                                    postalCode\n" +
                    "                                    country\n" +
                    "                                    fullAddress\n" +
                    "                                }\n" +
                    "                                expireYear\n" +
                    "                                expireMonth\n" +
                    "                                currencyCode\n" +
                    "                                cardProductClass\n" +
                    "                                partialFpan\n" +
                    "                            } \n" +
                    "                            contingencyContext {\n" +
                    "                                source\n" +
                    "                                reason\n" +
                    "                                referenceId\n" +
                    "                                deviceDataCollectionUrl {href} \n" +
                    "                                jwtSpecification { \n" +
                    "                                    jwtIssuer\n" +
                    "                                    jwtOrgUnitId\n" +
                    "                                    type\n" +
                    "                                    jwtDuration\n" +
                    "                                } \n" +
                    "                            }\n" +
                    "                        }\n" +
                    "                    }\n" +
                    "                    confirmCreditCardCvvData {\n" +
                    "                        encryptedId\n" +
                    "                        lastFourDigits\n" +
                    "                        type\n" +
                    "                    }\n" +
                    "                    sepaMandateAcceptanceNeeded {\n" +
                    "                        id\n" +
                    "                        nickname\n" +
                    "                        type\n" +
                    "                        routingNumber\n" +
                    "                        accountNumber\n" +
                    "                        accountNumberShort\n" +
                    "                        bankIdentifierCode\n" +
                    "                        currencyCode\n" +
                    "                        beneficiaries {\n" +
                    "                            fullName\n" +
                    "                        }\n" +
                    "                        billingAddress {\n" +
                    "                            country\n" +
                    "                            fullAddress\n" +
                    "                        }\n" +
                    "                        issuer {\n" +
                    "                            name\n" +
                    "                            city\n" +
                    "                            country\n" +
                    "                            branchLocation\n" +
                    "                        }\n" +
                    "                        creditor {\n" +
                    "                            id\n" +
                    "                            name\n" +
                    "                            address {\n" +
                    "                                country\n" +
                    "                                fullAddress\n" +
                    "                            }\n" +
                    "                        }\n" +
                    "                    }\n" +
                    "                    needConsentForBankAccountInfoRetrieval {encryptedId}\n" +
                    "                    needRealTimeBalanceForBankAccount {encryptedId}\n" +
                    "                    strongCustomerAuthenticationRequired {contextId}\n" +
                    "                }\n" +
                    "                merchant {\n" +
                    "                    merchantId\n" +
                    "                    name\n" +
                    "                    country\n" +
                    "                }\n" +
                    "                \n" +
                    "                buyer {\n" +
                    "                    eligibleToHoldBalance\n" +
                    "                }\n" +
                    "                      \n" +
                    "                cart {\n" +
                    "                    cartId\n" +
                    "                    intent\n" +
                    "                    billingToken\n" +
                    "                    billingType\n" +
                    "                    description\n" +
                    "                    items {\n" +
                    "                        description\n" +
                    "                        name\n" +
                    "                        unitPrice {currencyFormatSymbolISOCurrency}\n" +
                    "                        quantity\n" +
                    "                        total {\n" +
                    "                            currencyFormatSymbolISOCurrency\n" +
                    "                            currencyValue\n" +
                    "                        }\n" +
                    "                        details\n" +
                    "                    }\n" +
                    "                    amounts {\n" +
                    "                        handlingFee {currencyFormatSymbolISOCurrency}\n" +
                    "                        insurance {currencyFormatSymbolISOCurrency}\n" +
                    "                        shippingAndHandling {currencyFormatSymbolISOCurrency}\n" +
                    "                        subtotal {currencyFormatSymbolISOCurrency}\n" +
                    "                        tax {currencyFormatSymbolISOCurrency}\n" +
                    "                        total {\n" +
                    "                            currencyCode\n" +
                    "                            currencyFormat\n" +
                    "                            currencyFormatSymbolISOCurrency\n" +
                    "                            currencyValue\n" +
                    "                        }\n" +
                    "                    }\n" +
                    "                    cancelUrl {href}\n" +
                    "                    returnUrl {href}\n" +
                    "                    total {\n" +
                    "                        currencyCode\n" +
                    "                        currencyFormat\n" +
                    "                        currencyFormatSymbolISOCurrency\n" +
                    "                        currencyValue\n" +
                    "                    }\n        "

                    + """        
            shippingMethods {
                id
                label
                selected
                amount {
                    currencyFormat
                    currencyFormatSymbolISOCurrency
                    currencySymbol
                    currencyValue
                }
                type
            }
        """
                    + """
                }
                creditPPCOffers {
                    referenceId
                    content
                    trackingDetails {
                        clickUrl {href}
                        dismissUrl {href}
                    }
                }
                fundingOptions {
                    id
                    fundingInstrument {
                        id
                        name
                        label
                        type
                        formattedType
                        instrumentSubType
                        lastDigits
                        image(size: L , type: png) {
                            url {href}
                        }
                        isPreferred
                        cryptocurrencyHoldingDetails {
                            symbol
                            quantity
                        }
                    }
                    availableAmount {
                        currencySymbol
                        currencyValue
                    }
                    plans {
                        soloPlan {id}
                        splitPlans {id}
                    }
                    allPlans {
                        id
                        primaryFundingOption {id}
                        secondaryFundingOptions {id}
                        fundingSources {
                            fundingInstrument {
                                id
                                name
                            }
                            fundingMethodType
                            amount {
                                currencyCode
                                currencyFormat
                                currencyFormatSymbolISOCurrency
                            }
                        }
                        backupFundingInstrument {
                            id
                            name
                            label
                            lastDigits
                        }
                        currencyConversion {
                            from {
                                currencyCode
                                currencyFormat
                                currencyFormatSymbolISOCurrency
                            }
                            to {
                                currencyCode
                                currencyFormat
                                currencyFormatSymbolISOCurrency
                            }
                            feeRate
                            spread
                            type
                            canChangeConversionType
                                convertedAmount {
                                    currencyFormat
                                    currencyFormatSymbolISOCurrency
                                }
                                rate
                            }
                            isSelected
                        }
                    }
                    userAction
                }
            """).trimIndent()


        } else {
            // Same selection set as the enabled branch without the shippingMethods raw string, so
            // cart closes right after its total block. The result still begins with "{" and ends
            // with "}" once trimIndent strips the blank first and last lines. Edits to the shared
            // fields here need matching edits in the enabled branch and, where the query form
            // should change too, in both branches of getCheckoutResponseQuery.
            return (" \n" +
                    "             {\n" +
                    "                shippingAddresses {\n" +
                    "                    addressId\n" +
                    "                    name {\n" +
                    "                        fullName\n" +
                    "                        givenName\n" +
                    "                        familyName\n" +
                    "                    }\n" +
                    "                    line1\n" +
                    "                    line2\n" +
                    "                    city\n" +
                    "                    state\n" +
                    "                    country\n" +
                    "                    postalCode\n" +
                    "                    fullAddress\n" +
                    "                    isDefault\n" +
                    "                    isPrimary\n" +
                    "                    isDisabled\n" +
                    "                    isSelected\n" +
                    "                }\n" +
                    "                supportedFundingSources {\n" +
                    "                    brand\n" +
                    "                    brandLogoUrl {href}\n" +
                    "                } \n" +
                    "                billingAddresses {\n" +
                    "                    addressId\n" +
                    "                    line1\n" +
                    "                    line2\n" +
                    "                    city\n" +
                    "                    state\n" +
                    "                    postalCode\n" +
                    "                    country\n" +
                    "                    fullAddress\n" +
                    "                    isSelected\n" +
                    "                }\n" +
                    "                allowedCardIssuers \n" +
                    "                checkoutSessionType\n" +
                    "                flags {\n" +
                    "                    allowChangePaymentMethod\n" +
                    "                    setStickyBillingAllowed\n" +
                    "                    hideCartDetails\n" +
                    "                    isSignupEligible\n" +
                    "                    showPPCreditOffer\n" +
                    "                    isChangeShippingAddressAllowed\n" +
                    "                    hideShipping\n" +
                    "                    isBillingAddressConsentRequired\n" +
                    "                    isBillingAgreement\n" +
                    "                    blockNonDomesticShipping\n" +
                    "                }\n" +
                    "                paymentContingencies {\n" +
                    "                    threeDomainSecure {\n" +
                    "                        status\n" +
                    "                        encryptedId\n" +
                    "                        redirectUrl {href}\n" +
                    "                        method\n" +
                    "                        parameter\n" +
                    "                        experience\n" +
                    "                    }\n" +
                    "                    threeDSContingencyData {\n" +
                    "                        name\n" +
                    "                        causeName\n" +
                    "                        resolution {\n" +
                    "                            type\n" +
                    "                            resolutionName\n" +
                    "                            paymentCard {\n" +
                    "                                id\n" +
                    "                                type\n" +
                    "                                number\n" +
                    "                                encryptedNumber\n" +
                    "                                bankIdentificationNumber\n" +
                    "                                billingAddress {\n" +
                    "                                    addressId\n" +
                    "                                    line1\n" +
                    "                                    line2\n" +
                    "                                    city\n" +
                    "                                    state\n" +
                    "                                    postalCode\n" +
                    "                                    country\n" +
                    "                                    fullAddress\n" +
                    "                                }\n" +
                    "                                expireYear\n" +
                    "                                expireMonth\n" +
                    "                                currencyCode\n" +
                    "                                cardProductClass\n" +
                    "                                partialFpan\n" +
                    "                            } \n" +
                    "                            contingencyContext {\n" +
                    "                                source\n" +
                    "                                reason\n" +
                    "                                referenceId\n" +
                    "                                deviceDataCollectionUrl {href} \n" +
                    "                                jwtSpecification { \n" +
                    "                                    jwtIssuer\n" +
                    "                                    jwtOrgUnitId\n" +
                    "                                    type\n" +
                    "                                    jwtDuration\n" +
                    "                                } \n" +
                    "                            }\n" +
                    "                        }\n" +
                    "                    }\n" +
                    "                    confirmCreditCardCvvData {\n" +
                    "                        encryptedId\n" +
                    "                        lastFourDigits\n" +
                    "                        type\n" +
                    "                    }\n" +
                    "                    sepaMandateAcceptanceNeeded {\n" +
                    "                        id\n" +
                    "                        nickname\n" +
                    "                        type\n" +
                    "                        routingNumber\n" +
                    "                        accountNumber\n" +
                    "                        accountNumberShort\n" +
                    "                        bankIdentifierCode\n" +
                    "                        currencyCode\n" +
                    "                        beneficiaries {\n" +
                    "                            fullName\n" +
                    "                        }\n" +
                    "                        billingAddress {\n" +
                    "                            country\n" +
                    "                            fullAddress\n" +
                    "                        }\n" +
                    "                        issuer {\n" +
                    "                            name\n" +
                    "                            city\n" +
                    "                            country\n" +
                    "                            branchLocation\n" +
                    "                        }\n" +
                    "                        creditor {\n" +
                    "                            id\n" +
                    "                            name\n" +
                    "                            address {\n" +
                    "                                country\n" +
                    "                                fullAddress\n" +
                    "                            }\n" +
                    "                        }\n" +
                    "                    }\n" +
                    "                    needConsentForBankAccountInfoRetrieval {encryptedId}\n" +
                    "                    needRealTimeBalanceForBankAccount {encryptedId}\n" +
                    "                    strongCustomerAuthenticationRequired {contextId}\n" +
                    "                }\n" +
                    "                merchant {\n" +
                    "                    merchantId\n" +
                    "                    name\n" +
                    "                    country\n" +
                    "                }\n" +
                    "                \n" +
                    "                buyer {\n" +
                    "                    eligibleToHoldBalance\n" +
                    "                }\n" +
                    "                      \n" +
                    "                cart {\n" +
                    "                    cartId\n" +
                    "                    intent\n" +
                    "                    billingToken\n" +
                    "                    billingType\n" +
                    "                    description\n" +
                    "                    items {\n" +
                    "                        description\n" +
                    "                        name\n" +
                    "                        unitPrice {currencyFormatSymbolISOCurrency}\n" +
                    "                        quantity\n" +
                    "                        total {\n" +
                    "                            currencyFormatSymbolISOCurrency\n" +
                    "                            currencyValue\n" +
                    "                        }\n" +
                    "                        details\n" +
                    "                    }\n" +
                    "                    amounts {\n" +
                    "                        handlingFee {currencyFormatSymbolISOCurrency}\n" +
                    "                        insurance {currencyFormatSymbolISOCurrency}\n" +
                    "                        shippingAndHandling {currencyFormatSymbolISOCurrency}\n" +
                    "                        subtotal {currencyFormatSymbolISOCurrency}\n" +
                    "                        tax {currencyFormatSymbolISOCurrency}\n" +
                    "                        total {\n" +
                    "                            currencyCode\n" +
                    "                            currencyFormat\n" +
                    "                            currencyFormatSymbolISOCurrency\n" +
                    "                            currencyValue\n" +
                    "                        }\n" +
                    "                    }\n" +
                    "                    cancelUrl {href}\n" +
                    "                    returnUrl {href}\n" +
                    "                    total {\n" +
                    "                        currencyCode\n" +
                    "                        currencyFormat\n" +
                    "                        currencyFormatSymbolISOCurrency\n" +
                    "                        currencyValue\n" +
                    "                    }\n        "

                    + """
                }
                creditPPCOffers {
                    referenceId
                    content
                    trackingDetails {
                        clickUrl {href}
                        dismissUrl {href}
                    }
                }
                fundingOptions {
                    id
                    fundingInstrument {
                        id
                        name
                        label
                        type
                        formattedType
                        instrumentSubType
                        lastDigits
                        image(size: L , type: png) {
                            url {href}
                        }
                        isPreferred
                        cryptocurrencyHoldingDetails {
                            symbol
                            quantity
                        }
                    }
                    availableAmount {
                        currencySymbol
                        currencyValue
                    }
                    plans {
                        soloPlan {id}
                        splitPlans {id}
                    }
                    allPlans {
                        id
                        primaryFundingOption {id}
                        secondaryFundingOptions {id}
                        fundingSources {
                            fundingInstrument {
                                id
                                name
                            }
                            fundingMethodType
                            amount {
                                currencyCode
                                currencyFormat
                                currencyFormatSymbolISOCurrency
                            }
                        }
                        backupFundingInstrument {
                            id
                            name
                            label
                            lastDigits
                        }
                        currencyConversion {
                            from {
                                currencyCode
                                currencyFormat
                                currencyFormatSymbolISOCurrency
                            }
                            to {
                                currencyCode
                                currencyFormat
                                currencyFormatSymbolISOCurrency
                            }
                            feeRate
                            spread
                            type
                            canChangeConversionType
                                convertedAmount {
                                    currencyFormat
                                    currencyFormatSymbolISOCurrency
                                }
                                rate
                            }
                            isSelected
                        }
                    }
                    userAction
                }
            """).trimIndent()
        }

    }

     /**
      * Gives the user field's selection: id, address list with primary/default/selected markers,
      * name parts, locale details, email and a profile image URL. The user field takes no
      * arguments and the block uses no variables, so it adds nothing to the variable list in get.
      * It is private, and within this object get is its only caller. profileImage receives S as an
      * inline enum literal rather than a variable, so changing the image size means editing this
      * text.
      */
     private fun getUserResponseQuery(): String {
        // The block starts directly with "user {" and ends with its closing brace. No newline or
        // whitespace surrounds it, and it is not passed through trimIndent. It depends on get for
        // placement: get puts it right after the operation's opening "{" and right before the
        // checkout text. The embedded spaces and newlines are for readability only.
        return ("user {\n"
                + "    userId\n"
                + "    addresses {\n"
                + "        addressId\n"
                + "        line1\n"
                + "        line2\n"
                + "        city\n"
                + "        state\n"
                + "        postalCode\n"
                + "        fullAddress\n"
                + "        country\n"
                + "        isPrimary\n"
                + "        isDefaultBilling\n"
                + "        isDefaultShipping\n"
                + "        type\n"
                + "        isSelected\n"
                + "    }\n"
                + "    name {\n"
                + "        fullName\n"
                + "        givenName\n"
                + "        familyName\n"
                + "    }\n"
                + "    locale {\n"
                + "        locale\n"
                + "        language  \n"
                + "        culture\n"
                + "        directionality\n"
                + "        country\n"
                + "    }\n"
                + "    email {stringValue}\n"
                + "    profileImage(type: S) {\n"
                + "        url {href}\n"
                + "    }\n"
                + "}")
    }

    /**
     * Returns a full, self-contained query, so it can be sent without get. It declares four
     * required variables: $token, the non-null list $symbols (its items are nullable
     * CryptocurrencySymbol values), and $currencyCode and $currencyValue, both strings. $dcvv and
     * $productName default to null, so a caller may leave them out of the variables map. The two
     * currency variables are combined into an inline input object for the amount argument. Each
     * returned quote carries an id, its symbol, a quantity, and a total amount and asset price in
     * several currency formats.
     */
    fun getCryptocurrencyQuotes(): String {
        // This string is not passed through trimIndent, so its leading " \n", indentation and
        // trailing spaces are sent as they are, which GraphQL ignores. The three closing braces
        // near the end close, in order, the cryptocurrencyQuotes selection, checkoutSession and
        // the operation. Removing or moving one breaks the document's nesting. Every dollar sign
        // is written as \$, so Kotlin keeps the variable names literal instead of treating them as
        // templates.
        return (" \n"
                + "            query GET_CRYPTOCURRENCY_QUOTES(\n"
                + "                \$token: String!\n"
                + "                \$symbols: [CryptocurrencySymbol]!\n"
                + "                \$currencyCode: String!\n"
                + "                \$currencyValue: String!\n"
                + "                \$dcvv: String = null\n"
                + "                \$productName: String = null\n"
                + "            ){\n"
                + "                checkoutSession(\n"
                + "                    token: \$token,\n"
                + "                    dcvv: \$dcvv,\n"
                + "                    productName: \$productName\n"
                + "                ) {\n"
                + "                cryptocurrencyQuotes(\n"
                + "                  symbols: \$symbols\n"
                + "                  amount: {\n"
                + "                    currencyCode: \$currencyCode,\n"
                + "                    currencyValue: \$currencyValue\n"
                + "                  }\n"
                + "                ){\n"
                + "                  id\n"
                + "                  symbol\n"
                + "                  totalAmount {\n"
                + "                    currencyCode\n"
                + "                    currencyFormat\n"
                + "                    currencyValue\n"
                + "                    currencySymbol\n"
                + "                    currencyFormatSymbolISOCurrency\n"
                + "                  }\n"
                + "                  quantity\n"
                + "                  assetPrice {\n"
                + "                    currencyCode\n"
                + "                    currencyFormat\n"
                + "                    currencyValue\n"
                + "                    currencySymbol\n"
                + "                    currencyFormatSymbolISOCurrency\n"
                + "                  }\n"
                + "                }\n"
                + "              }\n"
                + "            }\n"
                + "            ")
    }
}
