/* k2.a_2, whose last kind is a member's save (the department and the admin role through ChatTask's change of a member), under the name MemberRowLambda 1 builds it by. */
package chatactions

typealias ChatActionLambda = k2.a_2
