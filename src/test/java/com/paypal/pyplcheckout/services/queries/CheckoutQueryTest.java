/*
 * Checks the texts that CheckoutQuery builds by parsing them with graphql-java and comparing
 * variable sets and printed syntax trees. declared reads the variable definitions of the first
 * operation, and used collects every $variable referenced anywhere in the document. The tests
 * require the two sets to match, so a variable that is used but not declared, or declared but not
 * used, fails. For the shipping-callback flag, the flagged text must differ from the plain one,
 * yet print the same once cart's shippingMethods field is cut out by a tree transform.
 */
package com.paypal.pyplcheckout.services.queries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import graphql.language.AstPrinter;
import graphql.language.AstTransformer;
import graphql.language.Document;
import graphql.language.Field;
import graphql.language.Node;
import graphql.language.NodeTraverser;
import graphql.language.NodeVisitorStub;
import graphql.language.OperationDefinition;
import graphql.language.VariableDefinition;
import graphql.language.VariableReference;
import graphql.parser.Parser;
import graphql.util.TraversalControl;
import graphql.util.TraverserContext;
import graphql.util.TreeTransformerUtil;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import org.junit.Test;

public class CheckoutQueryTest {
  private static final CheckoutQuery QUERY = CheckoutQuery.INSTANCE;

  /**
   * Throws NoSuchElementException when the text holds no operation. A bare selection set parses as
   * a shorthand query, so it counts as an operation and gives an empty set. TreeSet sorts the
   * names and drops repeats, so the result compares equal to Set.of.
   */
  private static Set<String> declared(Document document) {
    return document.getFirstDefinitionOfType(OperationDefinition.class).orElseThrow()
        .getVariableDefinitions().stream().map(VariableDefinition::getName)
        .collect(Collectors.toCollection(TreeSet::new));
  }

  private static Set<String> used(Document document) {
    Set<String> names = new TreeSet<>();
    // The depth-first walk covers every node, including fragments and arguments nested in lists or
    // objects, so a variable used only deep inside the document is still found.
    new NodeTraverser().depthFirst(new NodeVisitorStub() {
      @Override
      public TraversalControl visitVariableReference(VariableReference node,
          TraverserContext<Node> context) {
        names.add(node.getName());
        return TraversalControl.CONTINUE;
      }
    }, document);
    return names;
  }

  /** The printed document once shippingMethods is taken out of cart, and from nowhere else. */
  private static String withoutCartShippingMethods(Document document) {
    return AstPrinter.printAst(new AstTransformer().transform(document, new NodeVisitorStub() {
      @Override
      public TraversalControl visitField(Field node, TraverserContext<Node> context) {
        // A field's direct parent is its SelectionSet, so the field that owns it is one level
        // further up. For cart { shippingMethods } this yields the cart Field. Under an inline
        // fragment the owner is not a Field, and the field is kept.
        Node<?> owner = context.getParentContext().getParentNode();
        if (node.getName().equals("shippingMethods")
            && owner instanceof Field && ((Field) owner).getName().equals("cart")) {
          return TreeTransformerUtil.deleteNode(context);
        }
        return TraversalControl.CONTINUE;
      }
    }));
  }

  /**
   * Both sides go through AstPrinter, so differences only in whitespace or layout don't count. The
   * first assertion proves the flag changes something, and the second proves that cart's
   * shippingMethods is all it changes.
   */
  private static void assertFlagAddsOnlyCartShippingMethods(String withFlag, String without) {
    Document flagged = Parser.parse(withFlag);
    Document plain = Parser.parse(without);
    assertNotEquals(AstPrinter.printAst(plain), AstPrinter.printAst(flagged));
    assertEquals(AstPrinter.printAst(plain), withoutCartShippingMethods(flagged));
  }

  @Test
  public void getDeclaresExactlyTheVariablesItUsesAndTheFlagAddsOnlyShippingMethods() {
    // The variable rules must hold for both flag values, not just for the default.
    for (boolean flag : new boolean[] {true, false}) {
      Document document = Parser.parse(QUERY.get(flag));
      // A fixed list, so adding or dropping a variable in CheckoutQuery means updating it here
      // too.
      assertEquals(Set.of("token", "dcvv", "productName", "userCountry", "country",
          "returnAllPlans"), used(document));
      assertEquals(declared(document), used(document));
    }
    assertFlagAddsOnlyCartShippingMethods(QUERY.get(true), QUERY.get(false));
  }

  @Test
  public void getCheckoutResponseIsASelectionWithNoVariablesAndTheFlagAddsOnlyShippingMethods() {
    for (boolean flag : new boolean[] {true, false}) {
      Document document = Parser.parse(QUERY.getCheckoutResponse(flag));
      // An empty declared set means the text has no variable definitions, as a bare selection set
      // would.
      assertEquals(Set.of(), declared(document));
      assertEquals(Set.of(), used(document));
    }
    assertFlagAddsOnlyCartShippingMethods(QUERY.getCheckoutResponse(true),
        QUERY.getCheckoutResponse(false));
  }

  @Test
  public void cryptocurrencyQuotesDeclaresExactlyTheVariablesItUses() {
    Document document = Parser.parse(QUERY.getCryptocurrencyQuotes());
    assertEquals(Set.of("token", "symbols", "currencyCode", "currencyValue", "dcvv",
        "productName"), used(document));
    assertEquals(declared(document), used(document));
  }
}
