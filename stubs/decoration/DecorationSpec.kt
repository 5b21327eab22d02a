/* Stand-in for the decoration a material3 slot layout MemberRowLambda kind 3 restarts takes; nothing builds that kind. */
package decoration

class DecorationSpec
