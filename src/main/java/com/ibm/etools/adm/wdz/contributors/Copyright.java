/*
 * Holds a private static notice string that is built by joining fixed lines, each ending with a
 * newline character.
 */
package com.ibm.etools.adm.wdz.contributors;

public class Copyright
{
    private static final String copyright = 
      "Rational Developer for System z"              + '\n' +
      "Application Deployment Manager"               + '\n' +
      "Version:  7.6"                                + '\n' +
      "Copyright IBM Corporation 2006, 2009" + 
      " . All rights reserved."                      + '\n';
}
