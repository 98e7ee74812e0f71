/*
 * Stateless function, shared through INSTANCE, that turns a SubscriptionOfferDetails into a
 * one-line "offerToken: …, offerTags: …" string.
 */
package app.purchase;

import billing.ProductDetails;

import functions.Function1;

import lambdas.KotlinLambda;

public final class OfferTokenFormatter extends KotlinLambda implements Function1 {
   public static final OfferTokenFormatter INSTANCE = new OfferTokenFormatter();

   public OfferTokenFormatter() {
      super(1);
   }

   @Override
   public final Object invoke(Object p1) {
      ProductDetails.SubscriptionOfferDetails it = (ProductDetails.SubscriptionOfferDetails) p1;
      // offerTags is appended through its own toString.
      return "offerToken: " + it.offerToken + ", offerTags: " + it.offerTags;
   }
}
