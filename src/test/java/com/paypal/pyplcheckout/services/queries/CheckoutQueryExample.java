/*
 * Prints the checkout operation text for one flag. A missing argument, or any first argument other
 * than "true" in any case, selects false.
 */
package com.paypal.pyplcheckout.services.queries;

/**
 * Prints the operation text that a caller sends, with its GraphQL variables, for the
 * shipping-callback flag given as the first argument ("true" or "false").
 */
public class CheckoutQueryExample {
  public static void main(String[] args) {
    boolean isShippingCallBackEnabled = args.length > 0 && Boolean.parseBoolean(args[0]);
    System.out.println(CheckoutQuery.INSTANCE.get(isShippingCallBackEnabled));
  }
}
